package sharing.map.coroutines

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.features.sharing.map.SharingVehicleCardFragment
import extensions.dpToPx

// Hides the vehicle card, animated when the flag is set and immediately otherwise
suspend fun VehicleCardHideCoroutine(scope: SharingVehicleCardFragment, hide: Boolean) {
    // Suspends until rider settings are non-null, so nothing below runs before they load.
    val settings = scope.viewModel.riderSettingsRepository.riderSettings.filterNotNull().first()
    val binding = scope.binding
    // A fixed 500dp in pixels serves as the off-screen offset, and matching it means the card is
    // already hidden.
    val screenHeight = dpToPx(500f, scope.requireContext())

    if (hide) {
        // With more than one option and the card not hidden yet, shift the card and the anchor view first
        if (settings.vehicleTypes.size > 1 && binding.root.translationY != screenHeight) {
            // If dpToPx(80f) gives 160 and loadingCount is 0, the card starts at 160px and the
            // anchor moves down by 176px more.
            val delay = scope.viewModel.loadingCount.value + dpToPx(80f, scope.requireContext()).toInt()
            binding.root.translationY = delay.toFloat()
            scope.anchorViewProvider.invoke().translationY += delay + dpToPx(8f, scope.requireContext()).toInt()
        }
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.root, "translationY", screenHeight).apply { duration = 300 },
                ObjectAnimator.ofFloat(binding.badgeImage, "alpha", 0f).apply { duration = 250 },
                ObjectAnimator.ofFloat(scope.anchorViewProvider.invoke(), "translationY", 0f).apply { duration = 250 }
            )
            start()
        }
    } else {
        // Sets the same end values the animators reach, without animation.
        binding.root.translationY = screenHeight
        binding.badgeImage.alpha = 0f
        scope.anchorViewProvider.invoke().translationY = 0f
    }
}
