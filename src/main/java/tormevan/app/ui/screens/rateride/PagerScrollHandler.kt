package tormevan.app.ui.screens.rateride

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class PagerScrollHandler(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState
) : (FocusState) -> Unit {

    /**
     * Runs on every focus change, gained or lost, and never reads focusState. The first scroll
     * starts after 350 ms, the second 150 ms after the first ends.
     */
    override fun invoke(focusState: FocusState) {
        scope.launch {
            delay(200)
            // Scroll to the end twice, since the maximum can still grow while the layout settles
            repeat(2) {
                delay(150)
                scrollState.animateScrollTo(scrollState.maxValue)
            }
        }
    }
}
