/*
 * Sends the current rating and comment for the ride and suspends until the first response comes
 * back. The path depends on args.controlFlow. The TAXI flow sends through sessionStore with
 * RateRideContinuation. Any other value sends through ratingRepository with rateRideContinuation.
 * Each path builds a Fetcher on its own repository's dispatcher, with its own callback for the
 * unauthorized case, and returns the flow's first emission.
 */
package app.ui.rateride

import app.data2.Fetcher
import app.taxi.repository.RateRideContinuation
import app.taxi.repository.rateRideContinuation2
import kotlinx.coroutines.flow.first
import tormevan.app.data.vehicle.RateRideResponse
import tormevan.app.ui.screens.rateride.RateRideViewModel
import vehicle.rateRideContinuation
import vehicle.rateRideWaitContinuation

internal suspend fun RateRideViewModel.onSubmitButtonClickContinuation(): RateRideResponse {
    return if (args.controlFlow == "TAXI") {
        val repository = sessionStore
        Fetcher(
            RateRideContinuation(repository, args.rideId, RateRideViewModel.readRating(this), RateRideViewModel.readComment(this)),
            repository.dispatcher,
            onUnauthorized = { rateRideContinuation2(repository) },
        ).flow.first()
    } else {
        val repository = ratingRepository
        Fetcher(
            { rateRideContinuation(repository, args.rideId, RateRideViewModel.readRating(this), RateRideViewModel.readComment(this)) },
            repository.dispatcher,
            onUnauthorized = { rateRideWaitContinuation(repository) },
        ).flow.first()
    }
}
