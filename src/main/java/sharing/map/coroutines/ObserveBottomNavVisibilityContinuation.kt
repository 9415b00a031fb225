/*
 * Repositions the scan button, the how-it-works card, the bottom spacer and the bottom panel
 * whenever loadingCount or the bottom-navigation visibility changes. combine waits until both
 * flows have emitted once, then reruns the block on each later emission, and collect() keeps this
 * function suspended while they run. The value from loadingCount is used as a pixel height and
 * added to the spacer height and the panel offset.
 */
package sharing.map.coroutines

import androidx.constraintlayout.widget.ConstraintLayout
import extensions.DimensionExtensions
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

suspend fun SharingMapFragment.ObserveBottomNavVisibilityContinuation() {
    val viewModel = sharingViewModel
    val mapViewModel = mapViewModel
    combine(
        viewModel.loadingCount,
        mapViewModel.isBottomNavigationViewVisible,
    ) { bottomMainNavHeight, bottomNavVisibility ->

        val params =
            binding.scanButton.layoutParams as ConstraintLayout.LayoutParams
        val newMargin =
            if (bottomNavVisibility) {
                34f
            } else {
                10f
            }
        params.setMargins(0, 0, 0, DimensionExtensions.dpToPx(newMargin, binding.scanButton.context).toInt())
        // Reassigning layoutParams is what applies the new margins, because changing the params
        // object alone does not request a new layout.
        binding.scanButton.layoutParams = params

        val paramsHowItWorks =
            binding.howItWorksCard.layoutParams as ConstraintLayout.LayoutParams
        val newMarginHowItWorks =
            if (bottomNavVisibility) {
                34f
            } else {
                13f
            }
        paramsHowItWorks.setMargins(
            0,
            0,
            DimensionExtensions.dpToPx(20f, binding.howItWorksCard.context).toInt(),
            DimensionExtensions.dpToPx(newMarginHowItWorks, binding.howItWorksCard.context).toInt()
        )
        binding.howItWorksCard.layoutParams = paramsHowItWorks

        val bottomNavGuideView =
            binding.bottomNavigationSpace.layoutParams as ConstraintLayout.LayoutParams
        val newHeightBottomNav = if (bottomNavVisibility) {
            bottomMainNavHeight + DimensionExtensions.dpToPx(34f, binding.bottomNavigationSpace.context).toInt()
        } else {
            // One pixel rather than zero, because a height of 0 means match-constraint in
            // ConstraintLayout.
            1
        }
        bottomNavGuideView.height = newHeightBottomNav
        binding.bottomNavigationSpace.layoutParams = bottomNavGuideView

        // For example, a height of 150 with dpToPx(55) giving 110 moves the panel down 260 pixels,
        // and hiding the navigation resets it to 0.
        val translationY = if (bottomNavVisibility) {
            bottomMainNavHeight + DimensionExtensions.dpToPx(55f, requireContext())
        } else {
            0f
        }
        binding.bottomPanel.translationY = translationY
    }.collect()
}
