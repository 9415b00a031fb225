package app.slide

import androidx.compose.ui.unit.IntSize as PackedSize
import kotlin.jvm.internal.Lambda

/**
 * Keeps the upper (first) component of a packed size and replaces the second with [transform] of it.
 */
class ScaleOffsetMapper(@JvmField val transform: (Int) -> Int) : Lambda<PackedSize>(1), (PackedSize) -> PackedSize {

    override fun invoke(value: PackedSize): PackedSize {
        val height = value.height
        // The upper 32 bits carry the first component unchanged; only the height goes through
        // transform.
        return PackedSize(value.width, transform(height))
    }
}
