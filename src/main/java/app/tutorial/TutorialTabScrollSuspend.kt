/*
 * Jumps the pager to the given page at once, with zero offset.
 */
package app.tutorial

import androidx.compose.foundation.pager.PagerState

suspend fun TutorialTabScrollSuspend(pagerState: PagerState, page: Int) {
    pagerState.scrollToPage(page, 0.0f)
}
