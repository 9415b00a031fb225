/*
 * A click action for one rating star that reports its index to the callback, then animates the
 * scroll state to its maximum.
 */
package tormevan.app.ui.screens.rateride

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class StarClickAction(
    private val onStarSelected: (Int) -> Unit,
    private val starIndex: Int,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState
) : () -> Unit {

    override fun invoke() {
        // The index is reported synchronously on click, before the scroll coroutine is launched.
        onStarSelected(starIndex)
        scope.launch {
            // maxValue is read when the coroutine runs, not when the click happens.
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
}
