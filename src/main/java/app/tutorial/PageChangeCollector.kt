package app.tutorial

import androidx.compose.runtime.snapshotFlow

internal class PageChangeCollector(private val pagerState: m1.q_2, private val onPageChanged: (Int) -> Unit) {

    suspend fun collectPages(){
        // Emits the current value first, then each change, and drops equal consecutive values. It
        // returns only on cancellation.
        snapshotFlow { pagerState.j() }.collect { onPageChanged(it) }
    }
}
