/*
 * Asks the session store for the vehicle status at ride end for the active rental, sending the
 * device location's coordinates when a location is known.
 */
package rental

import android.location.Location
import tormevan.app.data.rent.Rental
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class EndRentalContinuation(
    val viewModel: RentalHomeViewModel,
    val location: Location?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The cast throws if activeRental holds anything other than a Rental, including null.
        val rental = viewModel.activeRental.value as Rental
        // With no location, both coordinates are sent as null.
        val longitude: Double? = location?.longitude
        val latitude: Double? = location?.latitude
        return viewModel.sessionStore.getVehicleStatusEndingRide(rental.id, longitude, latitude)
    }
}
