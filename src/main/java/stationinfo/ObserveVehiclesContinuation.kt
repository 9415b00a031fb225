/*
 * Feeds the station dialog's vehicle list. Non-null emissions of the shared availableVehiclesFlow
 * pass through VehicleFilterFlow, which keeps and sorts this station's vehicles, and
 * VehicleListEmitter then swaps them into the dialog's adapter.
 */
package stationinfo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.features.map.stationinfo.StationInfoDialog

object ObserveVehiclesContinuation {


    suspend fun observeStationVehicles(dialog: StationInfoDialog) {


        val shared = dialog.sharingViewModel.value
        shared.availableVehiclesFlow.filterNotNull().collect(
            VehicleFilterFlow(VehicleListEmitter(dialog), dialog)
        )

    }

    private class VehicleListEmitter(val dialog: StationInfoDialog) : FlowCollector<List<Vehicle>> {

        override suspend fun emit(vehicles: List<Vehicle>) {
            val adapter = dialog.adapter
            adapter.vehicles = vehicles
            // The whole list is rebound on each emission, because no per-item change is computed.
            adapter.notifyDataSetChanged()
        }

    }


    // Orders vehicles by rank, highest first
    class VehicleComparator : Comparator<Vehicle> {
        override fun compare(v1: Vehicle, v2: Vehicle): Int {
            val v1Ability = v2.rank
            val v2Ability = v1.rank
            // Passing v2's rank first reverses the natural order, which gives the descending
            // result.
            return compareValues(v1Ability, v2Ability)
        }

    }


}
