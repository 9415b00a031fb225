/*
 * Requests the vehicle status for the active rental's id from the session store; the active rental
 * must be set, or the cast throws.
 */
package rental

import tormevan.app.data.rent.Rental
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

// --- Start Rental: get vehicle status ---

class StartRentalRequest(private val model: RentalHomeViewModel) {
    suspend operator fun invoke(): Any? {
        val vehicleId = model.activeRental.value as Rental
        return model.sessionStore.getVehicleStatus(vehicleId.id, null, null, null)
    }
}
