/*
 * Ends the vehicle's ride through the repository, sending optional coordinates, the current photos
 * and the location time.
 */
package app.cydezo

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import tormevan.app.ui.screens.cydezo.CydeZoViewModel

/**
 * A null location sends timestamp 0, and the division truncates, so 5,999 ms becomes 5 s.
 */
internal suspend fun endRideCoroutine(
    model: CydeZoViewModel,
    latLng: LatLng?,
    location: Location?,
) = model.vehicleRepository.endRide(
    scooterId = model.args.vehicleId,
    userLatitude = latLng?.latitude,
    userLongitude = latLng?.longitude,
    // Location time in seconds
    timestamp = ((location?.time ?: 0L) / 1000).toInt(),
    photos = model.photosFlow.value,
)
