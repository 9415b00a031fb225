package vehiclecard

import tormevan.app.features.map.vehiclecard.VehicleCardViewModel

class PauseRideLambda(private val viewModel: VehicleCardViewModel, private val rideId: Int?) {

    suspend operator fun invoke() {
        // rideId may be null and is forwarded as is.
        viewModel.vehicleRepository.pauseRide(rideId)
    }
}
