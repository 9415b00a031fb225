package ridehistory

import androidx.paging.PagingSource
import androidx.paging.PagingState
import tormevan.app.data.ridehistory.RideHistory

/** Makes the history list's paging source for one control flow; the Pager calls it again on each refresh. */
class RideHistoryPagingSourceFactory(
    private val source: RideHistoryDataSource,
    private val controlFlow: String,
) : () -> PagingSource<Int, RideHistory> {
    override fun invoke(): PagingSource<Int, RideHistory> = RideHistoryPagingSource(source, controlFlow)
}

/** Loads the pages in order from 1, until one comes back empty. */
class RideHistoryPagingSource(
    private val source: RideHistoryDataSource,
    private val controlFlow: String,
) : PagingSource<Int, RideHistory>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RideHistory> {
        val page = params.key ?: 1
        return try {
            val rides = source.rideHistoryPage(controlFlow, page)
            LoadResult.Page(rides, if (page > 1) page - 1 else null, if (rides.isEmpty()) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, RideHistory>): Int? = null
}
