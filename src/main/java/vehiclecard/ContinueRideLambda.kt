package vehiclecard

import tormevan.app.features.map.vehiclecard.VehicleCardViewModel

class ContinueRideLambda(private val viewModel: VehicleCardViewModel, private val rideId: Int?) {

    /**
     * rideId may be null and is passed to the repository unchanged.
     */
    suspend operator fun invoke() = viewModel.vehicleRepository.continueRide(rideId)
}
