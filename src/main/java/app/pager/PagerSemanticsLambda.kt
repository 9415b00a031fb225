/*
 * Sets accessibility page actions on a semantics receiver that move a PagerState one page backward
 * or forward. Each action checks canScrollBackward or canScrollForward right away and returns that
 * as its result. It then launches the animated scroll in the given CoroutineScope, so the returned
 * Boolean only says whether scrolling was possible, not whether the animation ran or finished.
 */
package app.pager

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState

internal class PagerSemanticsLambda(private val reverseLayout: Boolean, private val pagerState: PagerState, private val scope: CoroutineScope) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val performBackwardPaging = {
            if (pagerState.canScrollBackward) {
                scope.launch {
                    // The bound is checked again inside the coroutine because currentPage is read
                    // only when the coroutine runs. If it is 0 by then, no scroll starts, though
                    // the action has already returned true.
                    if (pagerState.currentPage - 1 >= 0) {
                        pagerState.animateScrollToPage(pagerState.currentPage - 1, 0.0f, spring(stiffness = 400.0f))
                    }
                }
                true
            } else {
                false
            }
        }
        val performForwardPaging = {
            if (pagerState.canScrollForward) {
                scope.launch {
                    // Same re-check at the upper end: with pageCount 5 and currentPage 4 the
                    // target 5 fails the test and nothing animates. Both scrolls use a page offset
                    // fraction of 0 and a spring of stiffness 400.
                    if (pagerState.currentPage + 1 < pagerState.pageCount) {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1, 0.0f, spring(stiffness = 400.0f))
                    }
                }
                true
            } else {
                false
            }
        }
        // Registers the same two actions under PageUp and PageDown when reverseLayout is set, and
        // under PageLeft and PageRight otherwise.
        if (reverseLayout) {
            receiver[SemanticsActions.PageUp] = AccessibilityAction(null, performBackwardPaging)
            receiver[SemanticsActions.PageDown] = AccessibilityAction(null, performForwardPaging)
        } else {
            receiver[SemanticsActions.PageLeft] = AccessibilityAction(null, performBackwardPaging)
            receiver[SemanticsActions.PageRight] = AccessibilityAction(null, performForwardPaging)
        }
    }
}
