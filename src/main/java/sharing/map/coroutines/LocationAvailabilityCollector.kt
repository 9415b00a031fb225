/*
 * Reacts to location-availability values. On each true value it reads the first non-null rider
 * settings and may request a vehicle update. Then, unless a ride is already pending, it waits for
 * one value from locationAvailableFlow, marks a ride pending and calls onSuccess.
 */
package sharing.map.coroutines

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.features.sharing.map.SharingMapViewModel

class LocationAvailabilityCollector(
    private val viewModel: SharingMapViewModel,
    private val onSuccess: suspend () -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value != true) return
        
        val riderSettings = viewModel.riderSettingsRepository.getRiderSettings().filterNotNull().first()
        // An update is requested only when auto-update is on, updates are allowed and
        // shouldUpdateVehicles agrees; this code sets the flag but never clears it.
        if (riderSettings.autoUpdateVehicles && viewModel.vehiclesUpdateAllowed) {
            if (viewModel.shouldUpdateVehicles()) {
                viewModel.vehiclesUpdateRequested = true
            }
        }
        
        if (viewModel.hasPendingRide) return

        viewModel.locationObserver.locationAvailableFlow.first()
        // This is set before onSuccess, so later true values return at the hasPendingRide check
        // and onSuccess is not called again.
        viewModel.hasPendingRide = true
        onSuccess()
    }
}
