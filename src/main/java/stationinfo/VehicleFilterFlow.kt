/*
 * Narrows each vehicle list to those whose stationId equals the dialog's stationId, sorts them by
 * rank with the highest first, and passes the result on to the next collector; an empty result is
 * still emitted.
 */
package stationinfo

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.features.map.stationinfo.StationInfoDialog

class VehicleFilterFlow(val upstream: FlowCollector<List<Vehicle>>, val dialog: StationInfoDialog) : FlowCollector<List<Vehicle>> {
    override suspend fun emit(vehicles: List<Vehicle>) {

        val stationId = dialog.stationViewModel.value.stationId

        // Keeps only the vehicles at the shown station
        val filteredVehicles = vehicles.filter { vehicle ->


            vehicle.stationId == stationId

        }.sortedWith(ObserveVehiclesContinuation.VehicleComparator())

        upstream.emit(filteredVehicles)


    }
}
