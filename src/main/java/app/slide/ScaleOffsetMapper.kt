package app.slide

import geometry.PackedSize
import kotlin.jvm.internal.Lambda
import sizes.SizePacking

/**
 * Keeps the upper (first) component of a packed size and replaces the second with [transform] of it.
 */
class ScaleOffsetMapper(@JvmField val transform: (Int) -> Int) : Lambda<Any?>(1), (PackedSize) -> PackedSize {

    override fun invoke(value: PackedSize): PackedSize {
        val packed = value.packedValue
        val height = PackedSize.height(packed)
        // The upper 32 bits carry the first component unchanged; only the height goes through
        // transform.
        val updated = SizePacking.pack((packed shr 32).toInt(), transform(height))
        return PackedSize(updated)
    }
}
