package app.pager

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.AccessibilityAction
import i3.SemanticsActions
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PagerSemanticsLambda(private val reverseLayout: Boolean, private val pagerState: PagerState, private val scope: CoroutineScope) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val performBackwardPaging = {
            if (pagerState.canScrollBackward) {
                // The page bound is checked again inside the coroutine, because currentPage may
                // have changed before the animation starts.
                scope.launch {
                    if (pagerState.currentPage - 1 >= 0) {
                        pagerState.animateScrollToPage(pagerState.currentPage - 1, 0.0f, spring(stiffness = 400.0f))
                    }
                }
                // Reports the action as handled once the scroll is launched, before it finishes.
                true
            } else {
                false
            }
        }
        val performForwardPaging = {
            if (pagerState.canScrollForward) {
                scope.launch {
                    if (pagerState.currentPage + 1 < pagerState.pageCount) {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1, 0.0f, spring(stiffness = 400.0f))
                    }
                }
                true
            } else {
                false
            }
        }
        // Registers the same two actions under r and t when reverseLayout is set, and under s and
        // u otherwise.
        if (reverseLayout) {
            receiver[SemanticsActions.r] = AccessibilityAction(null, performBackwardPaging)
            receiver[SemanticsActions.t] = AccessibilityAction(null, performForwardPaging)
        } else {
            receiver[SemanticsActions.s] = AccessibilityAction(null, performBackwardPaging)
            receiver[SemanticsActions.u] = AccessibilityAction(null, performForwardPaging)
        }
    }
}
