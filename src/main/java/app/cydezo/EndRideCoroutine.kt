package app.cydezo

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import tormevan.app.ui.screens.cydezo.CydeZoViewModel

/**
 * Ends the ride for the vehicle in the screen arguments, sending the photos currently in
 * photosFlow.
 */
private suspend fun endRideCoroutine(
    model: CydeZoViewModel,
    latLng: LatLng?,
    location: Location?,
) = model.vehicleRepository.endRideWithPhotos(
    vehicleId = model.args.vehicleId,
    endLat = latLng?.latitude,
    endLon = latLng?.longitude,
    // Location time in seconds
    endTime = ((location?.time ?: 0L) / 1000).toInt(),
    photoFilePaths = model.photosFlow.value,
)
