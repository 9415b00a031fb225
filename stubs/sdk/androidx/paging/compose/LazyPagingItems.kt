package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Stand-in for paging-compose, which the registry here does not serve: the ride history list's
 * pages as Compose state, over paging-common's own PagingDataPresenter. Only what the lists call:
 * the loaded count, the item at an index (reading one tells paging where the list is, so it
 * loads the pages near it) and the load states.
 */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {
    private var items by mutableStateOf(emptyList<T?>())

    private val presenter = object : PagingDataPresenter<T>() {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            items = snapshot()
        }
    }

    val itemCount: Int get() = items.size

    /** The pages' load states; the refresh loads until the first page is presented. */
    var loadState by mutableStateOf(CombinedLoadStates(LoadState.Loading, notLoading, notLoading,
        LoadStates(LoadState.Loading, notLoading, notLoading)))
        private set

    operator fun get(index: Int): T? {
        presenter[index]
        return items[index]
    }

    internal suspend fun collectPagingData() = coroutineScope {
        launch { presenter.loadStateFlow.filterNotNull().collect { loadState = it } }
        flow.collectLatest { presenter.collectFrom(it) }
    }
}

private val notLoading = LoadState.NotLoading(endOfPaginationReached = false)

/** One list item per loaded entry (null while its page is not loaded). */
fun <T : Any> LazyListScope.items(items: LazyPagingItems<T>, itemContent: @Composable LazyItemScope.(T?) -> Unit) =
    items(items.itemCount) { itemContent(items[it]) }

/** The pages of this flow, collected while the caller is composed. */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) { items.collectPagingData() }
    return items
}
