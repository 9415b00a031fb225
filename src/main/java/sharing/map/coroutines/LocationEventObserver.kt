/*
 * Waits on the view model's location stream and, once a vehicle refresh has been flagged there,
 * lets the next location fix decide whether the callback runs. The flag is shared state on the
 * view model, so each time it is set it arms exactly one check here.
 */
package sharing.map.coroutines

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.features.sharing.map.SharingMapViewModel

class LocationEventObserver(
    private val model: SharingMapViewModel,
    private val callback: () -> Unit
) {
    /**
     * Declared to return Nothing, so collection never ends normally; it stops only when the
     * calling coroutine is cancelled or throws.
     */
    suspend operator fun invoke(): Nothing =
        model.locationObserver.locationFlow.collect(LocationEventCollector(model, callback))

    private inner class LocationEventCollector(
        private val model: SharingMapViewModel,
        private val callback: () -> Unit
    ) : FlowCollector<Location> {

        // Handles only the first location event after an auto refresh was requested.
        override suspend fun emit(value: Location) {
            if (model.vehiclesUpdateRequested) {
                // Cleared before the check, so later fixes do nothing even when
                // shouldUpdateVehicles returns false.
                model.vehiclesUpdateRequested = false
                if (model.shouldUpdateVehicles()) {
                    callback()
                }
            }
        }
    }
}
