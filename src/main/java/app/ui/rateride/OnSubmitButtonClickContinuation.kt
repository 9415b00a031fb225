package app.ui.rateride

import app.data2.Fetcher
import app.taxi.repository.RateRideContinuation
import app.taxi.repository.RateRideContinuation2
import kotlinx.coroutines.flow.first
import tormevan.app.data.vehicle.RateRideResponse
import tormevan.app.ui.screens.rateride.RateRideViewModel
import vehicle.RateRideContinuation as VehicleRateRideContinuation
import vehicle.RateRideWaitContinuation

internal suspend fun RateRideViewModel.onSubmitButtonClickContinuation(): RateRideResponse {
    // Only the exact string "TAXI" uses sessionStore; any other value uses ratingRepository.
    return if (args.controlFlow == "TAXI") {
        val repository = sessionStore
        // Only the first emitted value is returned; first() throws if the flow completes empty.
        Fetcher(
            RateRideContinuation(repository, args.rideId, rating, comment, null),
            repository.dispatcher,
            onError = RateRideContinuation2(repository, null),
        ).flow.first()
    } else {
        val repository = ratingRepository
        Fetcher(
            VehicleRateRideContinuation(repository, args.rideId, rating, comment, null),
            repository.dispatcher,
            onError = RateRideWaitContinuation(repository, null),
        ).flow.first()
    }
}
