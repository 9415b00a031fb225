/*
 * Builds a vertical staggered grid by turning the cell sizes from the ObjectCache into cumulative
 * column edge positions. It then hands those positions, the scroll state and the spacing to
 * StaggeredGrid. The position lambda is remembered per cache, arrangement and padding, so it is
 * rebuilt only when one of them changes. It requires a bounded maximum width and fails otherwise.
 */
package app.lazygrid

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
fun LazyVerticalStaggeredGrid(
    state: ObjectCache,
    modifier: Modifier = Modifier,
    gridState: StaggeredGridState = rememberSaveable(saver = StaggeredGridState.Saver) { StaggeredGridState(0, 0) },
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    mainAxisSpacing: Dp = 0.dp,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(0.dp),
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: StaggeredGridScope.() -> Unit
) {
    // The lambda has Density as its receiver, so dp values can be rounded to pixels, and it yields
    // one cumulative position per cell.
    val spanPositions = remember<Density.(Constraints) -> IntArray>(state, verticalArrangement, contentPadding) {
        { constraints ->
            require(constraints.maxWidth != Constraints.Infinity) { "LazyVerticalStaggeredGrid's width should be bound by parent." }
            // Both sides are resolved with a fixed left-to-right direction; only their sum is
            // used, so the actual layout direction does not change the result.
            val horizontalPadding = contentPadding.calculateStartPadding(LayoutDirection.Ltr) +
                contentPadding.calculateEndPadding(LayoutDirection.Ltr)
            // The usable width, which is the maximum width minus horizontal padding, and the
            // arrangement's spacing in pixels decide the cell sizes.
            state.calculateCellSizes(
                constraints.maxWidth - horizontalPadding.roundToPx(),
                verticalArrangement.spacing.roundToPx(),
            ).toIntArray().also {
                // Convert sizes to positions
                for (i in 1 until it.size) {
                    // This is a running sum: sizes [100, 120, 100] become [100, 220, 320], so each
                    // entry is the far edge of its cell.
                    it[i] += it[i - 1]
                }
            }
        }
    }
    // The arrangement spacing used for the cell sizes is passed along too, so both use the same
    // value.
    StaggeredGrid(
        gridState,
        Orientation.Vertical,
        spanPositions,
        modifier,
        contentPadding,
        reverseLayout,
        flingBehavior,
        userScrollEnabled,
        mainAxisSpacing,
        verticalArrangement.spacing,
        content,
    )
}
