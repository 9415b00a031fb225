package sharing.map.coroutines

import androidx.lifecycle.lifecycleScope
import tormevan.app.features.sharing.map.SharingVehicleCardFragment

/**
 * The steps that the card's pause button hands the pause and continue requests
 * (PauseRideButtonCoroutine), written from its calls: the first plays the button's animation
 * before the request, the second ends it when the answer has come, the third reloads the ride
 * after a success, so that the card shows it paused or going on. The pause branch names the same
 * steps as SharingVehicleCardRefreshRunnable, VehicleCardTextUpdateRunnable and
 * SharingShowVehicleCardRunnable.
 */
open class VehicleCardPauseRideContinueCoroutine(private val fragment: SharingVehicleCardFragment) : () -> Unit {
    override fun invoke() = fragment.playPauseAnimation()
}

open class VehicleCardPauseRideContinueErrorCoroutine(private val fragment: SharingVehicleCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.pauseButtonLottie.cancelAnimation()
        // The card's own text step (the subtitle comes back only with text).
        VehicleCardTextUpdateAction(fragment)()
    }
}

open class VehicleCardPauseRideContinueSuccessCoroutine(private val fragment: SharingVehicleCardFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.sharingViewModel
        val vehicleId = viewModel.selectedVehicleId.value ?: return
        viewModel.getRide(fragment.viewLifecycleOwner.lifecycleScope, listOf(vehicleId)) { ride ->
            if (ride != null) viewModel.replaceVehicle(ride.vehicles.firstOrNull { it.id == vehicleId } ?: return@getRide)
        }
    }
}

class SharingVehicleCardRefreshRunnable(fragment: SharingVehicleCardFragment) : VehicleCardPauseRideContinueCoroutine(fragment)

/** The pause branch's text step: the card's VehicleCardTextUpdater after the animation stops. */
class VehicleCardTextUpdateRunnable(private val fragment: SharingVehicleCardFragment) : VehicleCardPauseRideContinueErrorCoroutine(fragment) {
    override fun invoke() {
        fragment.binding.pauseButtonLottie.cancelAnimation()
        VehicleCardTextUpdater(fragment)()
    }
}

class SharingShowVehicleCardRunnable(fragment: SharingVehicleCardFragment) : VehicleCardPauseRideContinueSuccessCoroutine(fragment)
