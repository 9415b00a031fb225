package sharing.map.coroutines

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.features.sharing.map.SharingMapViewModel

class SelectedVehicleObserver(
    private val viewModel: SharingMapViewModel
) {

    /** [observeSelectedVehicle], in the form the view model's start (ViewModelStartAction) calls. */
    suspend fun run() = observeSelectedVehicle()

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
            if (vehicle.isActiveRide) {
                // Every addon id of the ride gets the vehicle's model. Duplicate ids collapse into
                // one entry.
                val addonMap = vehicle.selectedAddonIds.map { id ->
                    Pair(id, vehicle.modelId)
                }.toSet()
                model.addonSelections.value = addonMap
            }
            if (model.selectedVehicleNames.value.contains(vehicle.id)) {
                model.isGroupRide.value = false
            }
        }
    }
}
