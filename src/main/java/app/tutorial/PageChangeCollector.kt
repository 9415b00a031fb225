/*
 * Reports the pager's current page to onPageChanged, first its initial value and then each change;
 * collectPages suspends until its coroutine is cancelled.
 */
package app.tutorial

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

internal class PageChangeCollector(private val pagerState: PagerState, private val onPageChanged: (Int) -> Unit) {

    suspend fun collectPages(){
        snapshotFlow { pagerState.currentPage }.collect { onPageChanged(it) }
    }
}
