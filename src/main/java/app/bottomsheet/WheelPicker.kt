/*
 * Shows a vertical wheel of itemCount rows, with visibleCount rows fitting in the box and flings
 * snapping to rows. When scrolling stops, onSelected receives the list's first visible item index.
 * Each row is drawn through WheelPickerItemsLambda, which shares the same list state and snapper
 * layout info. That shared state lets each row fade and scale by its distance from the snap point.
 */
package app.bottomsheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.rememberLazyListSnapperLayoutInfo

@OptIn(ExperimentalFoundationApi::class, ExperimentalSnapperApi::class)
@Composable
fun WheelPicker(
    modifier: Modifier = Modifier,
    index: Int = 0,
    itemCount: Int,
    visibleCount: Int,
    onSelected: ((Int) -> Unit) = {},
    enabled: Boolean,
    content: @Composable LazyItemScope.(Int) -> Unit,
) {
    // The list starts scrolled so that item index is the first visible item.
    val scrollState = rememberLazyListState(initialFirstVisibleItemIndex = index)
    val snapperLayoutInfo = rememberLazyListSnapperLayoutInfo(lazyListState = scrollState)

    // isSelected is true while no scroll runs. As an effect key, each change from scrolling to
    // idle restarts the effect, which then reports the first visible index. A change in itemCount
    // also restarts it, and so does the first composition when the list starts idle.
    val isSelected = scrollState.isScrollInProgress.not()
    LaunchedEffect(key1 = isSelected, key2 = itemCount) {
        if (isSelected) {
            onSelected(scrollState.firstVisibleItemIndex)
        }
    }

    // Example: maxHeight 250.dp with 5 visible rows gives 50.dp per row and (5 - 1) / 2 = 2 rows
    // of padding, or 100.dp at top and bottom. Integer division makes an even count such as 4 pad
    // only 1 row.
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Padding centres the selected row: half of the remaining visible rows above and below
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState,
            contentPadding = PaddingValues(vertical = maxHeight / visibleCount * ((visibleCount - 1) / 2)),
            flingBehavior = rememberSnapFlingBehavior(lazyListState = scrollState),
            content = WheelPickerItemsLambda(
                itemCount = itemCount,
                snapperLayoutInfo = snapperLayoutInfo,
                visibleCount = visibleCount,
                boxScope = this,
                scrollState = scrollState,
                enabled = enabled,
                content = content,
            ),
        )
    }
}
