package vehiclecard

import kotlin.coroutines.Continuation
import tormevan.app.features.map.vehiclecard.VehicleCardViewModel

class ContinueRideLambda(private val viewModel: VehicleCardViewModel, private val rideId: Int?) : suspend () -> Any? {

    /** The form the card's pause step builds, a continuation last (PauseRideButtonCoroutine). */
    constructor(viewModel: VehicleCardViewModel, rideId: Int?, continuation: Continuation<*>?) : this(viewModel, rideId)

    /**
     * rideId may be null and is passed to the repository unchanged.
     */
    override suspend operator fun invoke(): Any? = viewModel.vehicleRepository.continueRide(rideId)
}
