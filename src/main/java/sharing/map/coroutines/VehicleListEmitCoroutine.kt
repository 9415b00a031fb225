/*
 * Lists that arrive while the fragment is paused are dropped. Otherwise the vehicle job restarts
 * for the new list.
 */
package sharing.map.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tormevan.app.data.vehicle.Vehicle

internal fun emitVehicleList(
    fragment: SharingMapFragment,
    scope: CoroutineScope,
    vehicles: List<Vehicle>,
) {
    if (fragment.isPaused) return

    // Cancel first so that an older setVehicles run cannot keep going.
    fragment.vehicleJob?.cancel()
    fragment.vehicleJob = scope.launch {
        fragment.setVehicles(vehicles)
    }
    // This is called right after launch, so setVehicles may not have finished yet.
    fragment.onVehiclesChanged()
}
