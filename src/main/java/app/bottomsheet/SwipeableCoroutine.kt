/*
 * Installs a new anchor map on a swipeable state together with its resistance, thresholds and
 * velocity threshold, then passes the old and new anchors to processNewAnchors.
 */
package app.bottomsheet

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class SwipeableCoroutine<T>(
    private val swipeableState: SwipeableState<T>,
    private val offsets: Map<Float, T>,
    private val thresholds: ResistanceConfig,
    private val density: Density,
    private val thresholdFn: (T, T) -> ThresholdCalculator,
    private val thresholdDp: Dp
) {

    suspend fun run() {

        // Must be read before the anchors are replaced, because processNewAnchors needs both the
        // previous and new maps.
        val oldValue = swipeableState.anchors

        swipeableState.anchors = offsets

        swipeableState.resistance = thresholds
        swipeableState.thresholds = SwipeableAnchorLambda(offsets, thresholdFn, density)

        // Converts the Dp threshold to pixels with the given density.
        swipeableState.velocityThreshold = density.run { thresholdDp.toPx() }

        swipeableState.processNewAnchors(oldValue, offsets)
    }
}
