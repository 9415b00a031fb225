package app.tutorial

import app.pager.q_2

/**
 * Forwards the page index unchanged, always with a 0.0f offset.
 */
suspend fun TutorialTabScrollSuspend(pagerState: q_2, page: Int) {
    pagerState.s(page, 0.0f)
}
