/*
 * Draws one wheel row. It measures how far the row is from its snap position and converts that
 * into item heights. That fraction then sets the row's fade, its enlargement and a vertical shift
 * from WheelItemScaleLambda. Each row's height is the box height divided across visibleCount
 * slots.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.LazyListSnapperLayoutInfo
import kotlin.math.absoluteValue
import kotlin.math.max

@OptIn(ExperimentalSnapperApi::class)
internal class WheelItemLambda(
    private val snapperLayoutInfo: LazyListSnapperLayoutInfo,
    private val visibleCount: Int,
    private val boxScope: BoxWithConstraintsScope,
    private val scrollStateRef: LazyListState,
    private val enabled: Boolean,
    private val content: @Composable LazyItemScope.(Int) -> Unit,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // This is the absolute snap distance to this row's index, in pixels.
        val distance = snapperLayoutInfo.distanceToIndexSnap(index).absoluteValue
        // remember keeps one derivedStateOf per row, so the layout info is read as state and
        // recomposition follows its changes.
        val layoutInfo = remember { derivedStateOf(SelectedItemLambda(scrollStateRef)) }.value
        val viewportHeight = layoutInfo.viewportSize.height.toFloat()
        val count = visibleCount.toFloat()
        // Each slot is the viewport divided evenly by visibleCount; for example, a 500 px viewport
        // with 5 visible rows gives 100 px.
        val itemHeight = viewportHeight / count
        // Distance to the snap position measured in item heights
        val fraction = distance / itemHeight
        // Within one item height, alpha runs from 1.2 at the snap point down to 0.2; for example,
        // 50 px of 100 gives fraction 0.5 and alpha 0.7. Farther rows stay at 0.2. Scale starts at
        // 1.2 and never drops below 1.0: fraction 0.8 already reaches 1.0. The graphics layer
        // receives distance as index, itemHeight as lastIndex, fraction as fadeFactor and enabled
        // as reverseLayout.
        Box(
            modifier = Modifier
                .height(boxScope.maxHeight / count)
                .alpha(if (distance >= 0 && distance <= itemHeight.toInt()) 1.2f - fraction else 0.2f)
                .scale(if (distance >= 0 && distance <= itemHeight.toInt()) max(1.0f, 1.2f - 0.25f * fraction) else 1.0f)
                .graphicsLayer(WheelItemScaleLambda(distance, itemHeight, layoutInfo, fraction, enabled)),
            contentAlignment = Alignment.Center,
        ) {
            content(itemScope, index)
        }
    }
}
