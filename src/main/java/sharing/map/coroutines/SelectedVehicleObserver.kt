package sharing.map.coroutines

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.features.sharing.map.SharingMapViewModel

class SelectedVehicleObserver(
    private val viewModel: SharingMapViewModel
) {

    suspend fun observeSelectedVehicle() {
        // Null selections are skipped, so clearing the selection leaves addonSelections and
        // isGroupRide as they were.
        viewModel.selectedVehicleFlow.filterNotNull().collect(VehicleUpdateCollector(viewModel))
    }

    private class VehicleUpdateCollector(
        private val model: SharingMapViewModel
    ) : FlowCollector<Vehicle> {
        override suspend fun emit(value: Vehicle) {
            val vehicle = value
            if (vehicle.isGroup) {
                // Every addon id gets the same addonPrice. Duplicate ids collapse into one map
                // entry.
                val addonMap = vehicle.addonIds.map { id ->
                    Pair(id, vehicle.addonPrice)
                }.toMap()
                model.addonSelections.value = addonMap
            }
            if (model.selectedVehicleNames.value.contains(vehicle.id)) {
                model.isGroupRide.value = false
            }
        }
    }
}
