package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Stand-in for paging-compose, which the registry here does not serve: the ride history list's
 * pages as Compose state, over paging-common's own PagingDataPresenter. Only what the list calls:
 * the loaded count and the item at an index (reading one tells paging where the list is, so it
 * loads the pages near it).
 */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {
    private var items by mutableStateOf(emptyList<T?>())

    private val presenter = object : PagingDataPresenter<T>() {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            items = snapshot()
        }
    }

    val itemCount: Int get() = items.size

    operator fun get(index: Int): T? {
        presenter[index]
        return items[index]
    }

    internal suspend fun collectPagingData() = flow.collectLatest { presenter.collectFrom(it) }
}

/** The pages of this flow, collected while the caller is composed. */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) { items.collectPagingData() }
    return items
}
