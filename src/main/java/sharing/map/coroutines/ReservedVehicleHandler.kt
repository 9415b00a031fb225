/*
 * Selects the reserved vehicle when nothing is selected and no group ride is active, then passes
 * the response to initialize in every case.
 */
package sharing.map.coroutines

import tormevan.app.data.vehicle.ReservedVehicleResponse
import tormevan.app.features.sharing.map.SharingMapViewModel

// Coroutine handling reserved vehicle state updates
suspend fun ReservedVehicleHandler(
    response: ReservedVehicleResponse,
    initialize: suspend (ReservedVehicleResponse?) -> Unit,
    scope: SharingMapViewModel
) {
    val vehicle = response.vehicle
    // An existing selection is kept: a selected id of 7 stays 7 even if the response carries
    // vehicle 9.
    if (vehicle != null && !scope.isGroupRide.value && scope.selectedVehicleId.value == null) {
        scope.selectedVehicleId.value = vehicle.id
    }
    initialize(response)
}
