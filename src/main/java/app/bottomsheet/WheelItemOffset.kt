/*
 * Computes an anchor offset for a wheel direction. Start yields index minus itemSize. End yields
 * index minus the measured height, or null when that height equals itemSize rounded to an Int.
 */
package app.bottomsheet

import androidx.compose.ui.unit.IntSize
import app.ui.textgesture.WheelDirection
import kotlin.math.roundToInt

internal class WheelItemOffset(
    private val itemSize: Float,
    private val itemIndex: Int,
) : (WheelDirection, IntSize) -> Float? {
    override fun invoke(wheelDirection: WheelDirection, offset: IntSize): Float? {
        val size = itemSize
        val index = itemIndex
        return when (wheelDirection) {
            WheelDirection.Start -> ((index - size).toFloat())
            WheelDirection.End -> if (offset.height == size.roundToInt()) null else (index.toFloat() - offset.height)
        }
    }
}
