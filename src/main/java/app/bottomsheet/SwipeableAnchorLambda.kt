/*
 * Gives the swipeable state a threshold function over pixel offsets by mapping each offset back to
 * its anchor state. Map.getValue throws if an offset is not an anchor.
 */
package app.bottomsheet

import androidx.compose.ui.unit.Density

internal class SwipeableAnchorLambda<T>(
    private val offsets: Map<Float, T>,
    private val thresholdFn: (T, T) -> ThresholdCalculator,
    private val density: Density
) : (Float, Float) -> Float {

    override fun invoke(from: Float, to: Float): Float {
        val fromValue = offsets.getValue(from)
        val toValue = offsets.getValue(to)
        return thresholdFn(fromValue, toValue).computeThreshold(density, from, to)
    }
}
