/*
 * Brings the fragment's marker map in line with a new vehicle list. It first suspends until a
 * marker icon and non-null rider settings exist. It then walks a snapshot of existing marker and
 * vehicle pairs, nearest first when a fresh location is known. Markers whose vehicle id is missing
 * from the list are removed, and the rest are moved and re-labelled. Removals from
 * `vehicleMarkers` are deferred until that walk ends. A second pass adds markers for vehicles that
 * have none, in the same distance order.
 */
package sharing.map.coroutines

import android.location.Location
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import mapmarker.removeMarker
import tormevan.app.data.vehicle.Vehicle
import vehiclemarker.VehicleMarkerTag

object AddVehiclesOnMapContinuation {
    suspend fun addVehiclesOnMap(
        sharingMapFragment: SharingMapFragment,
        vehicles: List<Vehicle>,
    ) {
        // Wait until the marker icon is available
        sharingMapFragment.markerIcon.filterNotNull().first()
        // `showRates` is read once per call from the first non-null settings, so a settings change
        // mid-call does not affect markers already handled.
        val showRates = sharingMapFragment.viewModel.riderSettingsRepository.getSettings().filterNotNull().first().showRates
        val shouldShowLabel = sharingMapFragment.showLabels

        // Collects markers whose vehicle vanished, so they can be dropped from `vehicleMarkers`
        // only after the walk.
        val markersToRemove = ArrayList<Marker>()

        // Update contents of existing markers
        sharingMapFragment.vehicleMarkers
            .entries
            .map { Pair(it.key, it.value) }
            .let { vehicleMarkers ->
                // Sort vehicleMarkers from nearest to farthest from user
                sharingMapFragment.viewModel.locationObserver.freshLocationFlow.value?.let { location ->
                    vehicleMarkers.sortedWith(VehicleDistanceComparator(sharingMapFragment, location))
                } ?: vehicleMarkers
            }
            .forEach { (markerKey, existingVehicle) ->
                val newVehicle = vehicles
                    .firstOrNull { newVehicle ->
                        newVehicle.id == existingVehicle.id
                    }
                // Matching is by id through a linear search of `vehicles`, done once for each
                // existing marker.
                if (newVehicle == null) {
                    // Vehicle no longer exists, remove the marker
                    removeMarker(markerKey)
                    markersToRemove.add(markerKey)
                    return@forEach
                }
                // Vehicle still exists, update it on the map
                sharingMapFragment.vehicleMarkers[markerKey] = newVehicle
                // The position is updated before any label branch, so even markers that return
                // early below are moved.
                markerKey.setPosition(newVehicle.location.toLatLng())

                // Throws if the tag is missing or is of another type, so every vehicle marker must
                // carry a `VehicleMarkerTag`.
                val markerOptions = markerKey.tag as VehicleMarkerTag

                // Update label
                if ((
                        sharingMapFragment.viewModel.selectedVehicleId.value == null ||
                            existingVehicle.id != sharingMapFragment.viewModel.selectedVehicleId.value
                    ) && showRates
                ) {
                    // Reached for an unselected vehicle while rates are on. With labels shown, the
                    // marker only gets `markerIcon` once, and otherwise it falls through to
                    // `startRefreshJob`. A selected vehicle, or rates off, goes straight to the
                    // else branch.
                    if (shouldShowLabel) {
                        if (!markerOptions.smallVehicleIcon) {
                            markerKey.setIcon(sharingMapFragment.markerIcon.value)
                            markerKey.isVisible = true
                            // The flag stops the icon swap from repeating on later updates of the
                            // same marker.
                            markerKey.tag = markerOptions.copy(smallVehicleIcon = true)
                            // Suspends 1 ms after each icon swap, spreading swaps across calls to
                            // the map.
                            delay(1)
                        }
                        return@forEach
                    }
                    sharingMapFragment.startRefreshJob(
                        markerKey,
                        markerOptions,
                        existingVehicle,
                        newVehicle,
                    )
                } else {
                    sharingMapFragment.startRefreshJob(
                        markerKey,
                        markerOptions,
                        existingVehicle,
                        newVehicle,
                    )
                }
            }

        // Keys come from the snapshot, so each removed marker still matches its entry here.
        markersToRemove.forEach { markerKeyToRemove ->
            sharingMapFragment.vehicleMarkers.remove(markerKeyToRemove)
        }

        (
            sharingMapFragment.viewModel.locationObserver.freshLocationFlow.value?.let { location ->
                vehicles.sortedBy { vehicle -> sharingMapFragment.vehicleDistance(vehicle, location) }
            } ?: vehicles
        ).forEachIndexed { index, vehicle ->
            // If this vehicle is not in the marker list, add it
            if (!sharingMapFragment.vehicleMarkers.values.any { it.id == vehicle.id }) {
                // Space out marker additions after the first few
                if (index > 5) delay(5)
                // Reached only for vehicles without a marker. The index counts every vehicle in
                // the sorted list, so indices 0 to 5 are added without the 5 ms delay. The
                // selection flag is false when nothing is selected.
                val isSelectedVehicle = sharingMapFragment.viewModel.selectedVehicleId.value?.let { selectedVehicleId ->
                    vehicle.id == selectedVehicleId
                } ?: false
                // `showRates` is passed through so new markers follow the same rate setting as the
                // updated ones.
                sharingMapFragment.updateVehicleMarker(vehicle, isSelectedVehicle, showRates)
            }
        }
    }

    /**
     * Orders pairs by the vehicle's distance from one fixed location, nearest first. The marker
     * half of each pair is ignored.
     */
    class VehicleDistanceComparator(
        private val sharingMapFragment: SharingMapFragment,
        private val location: Location,
    ) : Comparator<Pair<Marker, Vehicle>> {
        override fun compare(
            o1: Pair<Marker, Vehicle>,
            o2: Pair<Marker, Vehicle>,
        ): Int {
            return compareValues(
                sharingMapFragment.vehicleDistance(
                    o1.second,
                    location,
                ),
                sharingMapFragment.vehicleDistance(
                    o2.second,
                    location,
                ),
            )
        }
    }
}
