/*
 * Reads the latest location and selected vehicle once per call without observing them, and
 * QrCodeBackStackObserver passes this method to getVehicleStatus as a callback.
 */
package sharing.map.coroutines

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import maps.toLatLng
import tormevan.core.extensions.moveCameraTo
import tormevan.core.extensions.dpToPx

/**
 * Updates the map camera to show the selected vehicle's position, together with the user's
 * current location when it is known.
 */
class VehicleCameraUpdater(private val receiver: SharingMapFragment) {
  fun updateMapCameraPositionForSelectedVehicle() {
    val currentLocation = receiver.viewModel.locationRepository.currentLocation.value
    val selectedVehicle = receiver.viewModel.selectedVehicle.value

    // Without a selected vehicle or its coordinates, the camera is left unchanged.
    val selectedVehicleLatLng = selectedVehicle?.coordinates ?: return

    if (currentLocation != null) {
      val latLngBounds =
        LatLngBounds.Builder()
          .apply {
            include(selectedVehicleLatLng.asLatLng())
          }
          .include(currentLocation.toLatLng())
          .build()

      // newLatLngBounds takes its padding in pixels, which keeps both points at least that far
      // inside the map edges.
      val updateCamera =
        CameraUpdateFactory.newLatLngBounds(
          latLngBounds,
          dpToPx(60.0f, receiver.requireContext()).toInt(),
        )

      // The ?. call skips the move when googleMap is null.
      receiver.googleMap?.moveCamera(updateCamera)
    } else {
      receiver.googleMap.moveCameraTo(selectedVehicleLatLng.asCameraTarget())
    }
  }
}
