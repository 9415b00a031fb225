package sharing.map.coroutines

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.delay
import tormevan.app.features.sharing.map.SharingVehicleCardFragment

/**
 * Every 100 ms, while the fragment is at least started, updates the ride time of the
 * selected vehicle if it has an active ride.
 */
class ActiveRidePoller(private val fragment: SharingVehicleCardFragment) {
    suspend fun run() {
        // Runs until cancelled; delay is the cancellation point.
        while (true) {
            // Below STARTED the loop still ticks every 100 ms but skips the update.
            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                fragment.sharingViewModel.selectedVehicle.value?.also { if (it.isRiding) fragment.updateRideTime(it) }
            }
            delay(100)
        }
    }
}
