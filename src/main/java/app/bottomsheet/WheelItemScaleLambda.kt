/*
 * Sets a graphics layer's vertical translation. Inside 0..lastIndex, the shift is 0.08 of the
 * viewport width times (1 - fadeFactor), with its sign chosen by reverseLayout; outside that range
 * it is 0.
 */
package app.bottomsheet

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class WheelItemScaleLambda(
    private val index: Int,
    private val lastIndex: Float,
    private val layoutInfo: LazyListLayoutInfo,
    private val fadeFactor: Float,
    private val reverseLayout: Boolean,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        val index = index
        // Example: width 400, fadeFactor 0.5 and reverseLayout false give -(400 × 0.5) × 0.08 × -1
        // = 16.
        val translationY =
            if (index >= 0 && index <= lastIndex.toInt()) -(layoutInfo.viewportSize.width * (1 - fadeFactor)) * 0.08f * if (reverseLayout) 1f else -1f else 0f
        graphicsLayerScope.translationY = translationY
    }
}
