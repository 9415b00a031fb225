/*
 * Derives a PageMap of the items to keep around a lazy layout's first visible index.
 * PageRangeCalculator turns the first index, page size and buffer into an index range, and
 * PageRangeSource pairs that range with the layout state in a RangePageMap. Both sit in derived
 * states, so reading value reuses the cached map until the snapshot state they read changes.
 */
package paging

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import z1.d3_2
import z1.g2_2

class PagedState(
    firstIndex: () -> Int,
    pageSize: () -> Int,
    bufferPages: () -> Int,
    layoutState: () -> LazyLayoutState<*>
) : State<PageMap> {

    private val pageRange = derivedStateOf(
        d3_2.a,
        PageRangeCalculator(layoutState, bufferPages, pageSize, firstIndex)
    )

    override val value: PageMap
        get() {
            return visiblePages.value
        }

    private val visiblePages = derivedStateOf(
        g2_2.a,
        PageRangeSource(layoutState)
    )

    private class PageRangeCalculator(
        private val layoutState: () -> LazyLayoutState<*>,
        private val bufferPages: () -> Int,
        private val pageSize: () -> Int,
        private val firstIndex: () -> Int
    ) : () -> IntRange {

        override fun invoke(): IntRange {
            // Small contents are covered entirely; otherwise a window around the first visible page
            return if (layoutState().intervals.size < 2 * bufferPages() + pageSize()) {
                0 until layoutState().intervals.size
            } else {

                val index = firstIndex()
                val size = pageSize()
                val buffer = bufferPages()

                // Example: index 23, size 10 and buffer 5 give firstVisiblePage 20, minIndex 15
                // and the range 15 until 35; with fewer than 20 intervals, the whole 0 until size
                // is used.
                val firstVisiblePage = (index / size) * size
                val minIndex = Math.max(firstVisiblePage - buffer, 0)

                minIndex until firstVisiblePage + size + buffer
            }
        }
    }

    private inner class PageRangeSource(
        private val layoutState: () -> LazyLayoutState<*>
    ) : () -> RangePageMap {

        override fun invoke() = RangePageMap(
            pageRange.value,
            layoutState()
        )
    }
}
