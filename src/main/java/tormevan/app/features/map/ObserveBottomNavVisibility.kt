/*
 * Collects bottom-navigation visibility and sets contentContainer's translationY to 18dp,
 * converted to pixels, while the bar is visible, or to 0 otherwise.
 */
package tormevan.app.features.map

import extensions.dpToPx

class ObserveBottomNavVisibility(private val fragment: MapFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.isBottomNavigationViewVisible.collect { isVisible ->
            fragment.binding.contentContainer.translationY = if (isVisible) 18f.dpToPx(fragment.requireContext()) else 0f
        }
    }
}
