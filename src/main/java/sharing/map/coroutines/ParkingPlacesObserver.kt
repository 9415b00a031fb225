/*
 * Keeps the map's parking places in step with the latest vehicles and the auto-refresh flag.
 */
package sharing.map.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

// Coroutine for observing parking places
suspend fun CoroutineScope.ParkingPlacesObserver(fragment: SharingMapFragment) {
    // The lambda reruns whenever either flow emits, once both have emitted; parkingPlacesHidden is
    // only read then, so changing it alone redraws nothing.
    combine(fragment.viewModel.rawVehiclesState, fragment.viewModel.isAutoRefreshing) { vehicles, isAutoRefreshing ->
        if (isAutoRefreshing && !fragment.parkingPlacesHidden) {
            fragment.showParkingPlaces(vehicles)
        } else {
            fragment.clearParkingPlaces()
        }
        fragment.updateMapState()
    }.collect()
}
