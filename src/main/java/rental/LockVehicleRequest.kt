/*
 * Asks the vehicle repository to pause the ride for the given vehicle id; nothing is returned.
 */
package rental

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class LockVehicleRequest(private val model: RentalHomeViewModel, private val vehicleId: Int) {
    suspend operator fun invoke() {
        model.vehicleRepository.pauseRide(vehicleId)
    }
}
