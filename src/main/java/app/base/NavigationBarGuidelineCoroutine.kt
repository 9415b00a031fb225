package app.base

import androidx.constraintlayout.widget.Guideline

/** Keeps the end of [guideline] at the navigation bar inset for as long as it is collected. */
suspend fun NavigationBarGuidelineCoroutine(fragment: BaseFragment2, guideline: Guideline): Nothing {
    // Collecting a StateFlow never completes, so this ends only by cancellation.
    fragment.baseViewModel.navigationBarInset.collect { guideline.setGuidelineEnd(it) }
}
