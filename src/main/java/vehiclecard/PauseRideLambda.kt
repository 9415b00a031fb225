package vehiclecard

import kotlin.coroutines.Continuation
import tormevan.app.features.map.vehiclecard.VehicleCardViewModel

class PauseRideLambda(private val viewModel: VehicleCardViewModel, private val rideId: Int?) : suspend () -> Unit {

    /** The form the card's pause step builds, a continuation last (PauseRideButtonCoroutine). */
    constructor(viewModel: VehicleCardViewModel, rideId: Int?, continuation: Continuation<*>?) : this(viewModel, rideId)

    override suspend operator fun invoke() {
        // rideId may be null and is forwarded as is.
        viewModel.vehicleRepository.pauseRide(rideId)
    }
}
