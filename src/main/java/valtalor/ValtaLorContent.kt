/*
 * Fills a lazy list from paged ride history: one row per loaded entry, then extra items chosen by
 * the paging load states. The refresh state decides between an empty-history placeholder and a
 * full-size refresh block. The append state adds a loading row at the end. The class is a function
 * value, so it can be passed directly as list content, and all its inputs are fixed at
 * construction.
 */
package valtalor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import app.localization.Localization
import tormevan.app.data.ridehistory.RideHistory
import ui.rememberImageResource

internal class ValtaLorContent(
    private val pagingState: LazyPagingItems<RideHistory>,
    private val onItemClick: (Int) -> Unit,
    private val strings: Localization,
    private val onAction: () -> Unit
) : (LazyListScope) -> Unit {
    override operator fun invoke(p1: LazyListScope) {
        val repository: LazyPagingItems<RideHistory> = pagingState
        // A null slot renders nothing.
        p1.items(repository) { item ->
            if (item != null) {
                RideHistoryItem(history = item, onItemClick = onItemClick)
            }
        }
        val refresh: LoadState = repository.loadState.refresh
        if (refresh is LoadState.NotLoading) {
            // Loaded without any rides: show the placeholder.
            val count: Int = repository.itemCount
            // For example, a finished refresh with itemCount 0 adds the placeholder, while
            // itemCount 3 adds nothing extra.
            if (count == 0) {
                p1.item {
                    Column(modifier = Modifier.fillParentMaxSize()) {
                        val title = strings.rememberImageResource("history.placeholder.title")
                        val subtitle = strings.rememberImageResource("history.placeholder.subtitle")
                        val buttonText = strings.rememberImageResource("history.placeholder.button")
                        EmptyRideHistory(
                            text = title.value,
                            secondaryText = subtitle.value,
                            buttonText = buttonText.value,
                            onClick = onAction
                        )
                    }
                }
            }
        } else if (refresh is LoadState.Loading) {
            p1.item(content = HistoryListSingletons.listRowLambda)
        }
        val append: LoadState = repository.loadState.append
        // An Error state, for append or refresh, adds no item.
        if (append !is LoadState.NotLoading) {
            if (append is LoadState.Loading) {
                p1.item(content = HistoryListSingletons.loadingLambda)
            }
        }
    }
}
