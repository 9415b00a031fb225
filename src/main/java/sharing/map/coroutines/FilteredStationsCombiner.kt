package sharing.map.coroutines

import tormevan.app.data.vehicle.Station
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.features.sharing.map.SharingMapViewModel

/**
 * Filters the stations:
 *
 *   if (!filterEnabled) return emptyList()
 *   val allowed = filterVehicleNames(filters, filterMode).toSet()
 *   if (allowed.isEmpty()) stations
 *   else stations.filter { entry ->
 *     if (selectedVehicle?.stationId != null) entry.id == selectedVehicle.stationId
 *     else entry.types.any { it in allowed }
 *   }
 */
class FilteredStationsCombiner(private val viewModel: SharingMapViewModel) {
    suspend operator fun invoke(
            stations: List<Station>,
            filters: List<String>,
            filterMode: Int,
            selectedVehicle: Vehicle?,
            filterEnabled: Boolean
    ): List<Station> {
        // A disabled filter hides every station rather than showing all.
        if (!filterEnabled) return emptyList()
        val allowed = viewModel.filterVehicleNames(filters, filterMode).toSet()
        // An empty allowed set means no filtering, so every station passes.
        if (allowed.isEmpty()) return stations
        return stations.filter { entry ->
            if (selectedVehicle?.stationId != null) {
                // A selected vehicle with a station id narrows the list to that one station,
                // whatever the allowed types.
                entry.id == selectedVehicle.stationId
            } else {
                entry.types.any { it in allowed }
            }
        }
    }
}
