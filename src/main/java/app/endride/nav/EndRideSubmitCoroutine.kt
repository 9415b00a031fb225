/*
 * Ends the ride for the view model's vehicle through the location repository and returns the
 * resulting EndRide.
 */
package app.endride.nav

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import tormevan.app.data.vehicle.EndRide
import tormevan.app.ui.screens.endride.EndRideViewModel

class EndRideSubmitCoroutine(
    private val viewModel: EndRideViewModel,
    private val user: LatLng?,
    private val latLng: Location?,
) : suspend () -> EndRide {

    override suspend operator fun invoke(): EndRide {
        val repository = viewModel.locationRepository
        val vehicleId = viewModel.args.vehicleId
        // Location time is in milliseconds, so dividing by 1000 gives seconds; for example,
        // 1700000000123 becomes 1700000000. A null Location sends 0, and a null LatLng sends null
        // coordinates.
        return repository.endRide(
            vehicleId,
            (latLng?.time?.div(1000) ?: 0L).toInt(),
            user?.latitude,
            user?.longitude,
        )
    }
}
