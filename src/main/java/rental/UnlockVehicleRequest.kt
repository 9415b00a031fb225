/*
 * Resumes the ride for the given vehicle through the vehicle repository, returning its result.
 */
package rental

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class UnlockVehicleRequest(private val model: RentalHomeViewModel, private val vehicleId: Int) {
    suspend operator fun invoke(): Any? {
        return model.vehicleRepository.continueRide(vehicleId)
    }
}
