/*
 * Keeps map markers and nearby controls in step with the selected vehicle. Rider settings are read
 * once before collecting, so driverMarkerAnimation keeps its first loaded value for the whole
 * collection. For each emission, the previous vehicle stored in viewModel.vehicle is compared by
 * number with the new one. If it changed, the old marker is deleted, switched to the driver icon,
 * or passed to removeVehicle. emitTail then applies the new vehicle, stores it as the next
 * previous value, and updates the location panel, scan prompt and clear button.
 */
package sharing.map.coroutines

import android.view.View
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import maps.deleteVehicleMarker
import markers.MarkerTag
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.features.map.MapFragment
import tormevan.app.features.sharing.map.SharingMapFragment

class SelectedVehicleCollector(
    private val fragment: SharingMapFragment,
) {
    suspend fun collect() {
        val initialSettings = fragment.viewModel.settings.riderSettings().filterNotNull().first()
        fragment.viewModel.selectedVehicleFlow.collect { currentVehicle ->
            emitVehicle(fragment.viewModel.vehicle, currentVehicle, initialSettings.driverMarkerAnimation)
        }
    }

    private suspend fun emitVehicle(
        previous: Vehicle?,
        current: Vehicle?,
        driverMarkerOnAnimation: Boolean,
    ) {
        // This also holds when current is null. For example, previous number A and no selection
        // gives null != A, so the old marker is still handled.
        if (previous != null && current?.number != previous.number) {
            // Only the first marker whose vehicle number matches is handled.
            val markerEntry = fragment.vehicleMarkerMap.entries.find {
                previous.number == it.value.number
            }
            if (markerEntry != null) {
                val (marker, vehicleMarker) = markerEntry
                if (fragment.isRemoveMarkers) {
                    fragment.vehicleMarkerMap.remove(key = marker)
                    deleteVehicleMarker(marker)
                } else {
                    // The marker is made fully transparent in both of the branches below.
                    marker.alpha = 0f

                    if (fragment.hasReservation && driverMarkerOnAnimation) {
                        // waits until the driver marker icon is available
                        fragment.driverMarkerIconFlow.filterNotNull().first()
                        marker.setIcon(fragment.driverMarkerIconFlow.value)
                        // The tag must be a MarkerTag, or the cast throws.
                        marker.tag = (marker.tag as MarkerTag).copy(animated = true)
                        marker.isVisible = true
                    } else {
                        fragment.removeVehicle(
                            marker = marker,
                            vehicleMarker = vehicleMarker
                        )
                    }
                }
            }
        }
        emitTail(current)
    }

    private suspend fun emitTail(current: Vehicle?) {
        if (current != null) {
            for ((marker, vehicleMarker) in fragment.vehicleMarkerMap) {
                if (vehicleMarker.number == current.number) fragment.setVehicle(
                    marker = marker,
                    vehicle = current
                )
            }
        }
        // This is stored after the markers are updated and becomes previous for the next emission.
        fragment.viewModel.vehicle = current
        val belmeTraFragment =
            (fragment.requireParentFragment() as MapFragment).getBelmeTraFragment()
        if (belmeTraFragment.isLocationEnabled()) {
            if (belmeTraFragment.state != 3) {
                belmeTraFragment.onPermissionResult()
            }
        } else {
            belmeTraFragment.binding.root.visibility = View.GONE
        }
        // Unlike collect, settings are read again on every emission, and the call suspends until a
        // non-null value arrives.
        val settings = fragment.viewModel.settings.riderSettings().filterNotNull().first()
        // For example, with no selection, no reservation and two vehicle types the prompt shows.
        // With one type it stays hidden.
        fragment.mapViewModel.showScanPrompt.value =
            current == null && !fragment.viewModel.hasReservation.value
                    && settings.vehicleTypes.count() > 1
        // A null flag leaves the button untouched. Otherwise it is visible only when enabled, with
        // nothing selected and no reservation.
        settings.clearButtonEnabled?.let {
            fragment.binding.clearButton.setVisibility(
                if (!it || current != null || fragment.viewModel.hasReservation.value) View.GONE else View.VISIBLE
            )
        }
    }

}
