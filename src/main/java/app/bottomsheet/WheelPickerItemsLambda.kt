/*
 * Fills a LazyColumn with itemCount rows, all drawn by one WheelItemLambda built from the stored
 * snapper info, list state, box scope and settings. The lambda is created each time the list
 * content callback runs. Each row then calls it with its own item scope and index.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.LazyListSnapperLayoutInfo

@OptIn(ExperimentalSnapperApi::class)
internal class WheelPickerItemsLambda(
    private val itemCount: Int,
    private val snapperLayoutInfo: LazyListSnapperLayoutInfo,
    private val visibleCount: Int,
    private val boxScope: BoxWithConstraintsScope,
    private val scrollState: LazyListState,
    private val enabled: Boolean,
    private val content: @Composable LazyItemScope.(Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val itemLambda = WheelItemLambda(
            snapperLayoutInfo = snapperLayoutInfo,
            visibleCount = visibleCount,
            boxScope = boxScope,
            scrollStateRef = scrollState,
            enabled = enabled,
            content = content,
        )
        // With an itemCount of 0, no rows are added.
        lazyListScope.items(itemCount) { index ->
            itemLambda(this, index)
        }
    }
}
