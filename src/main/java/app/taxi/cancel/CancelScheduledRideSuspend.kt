package app.taxi.cancel

import app.data2.Fetcher
import app.taxi.repository.CancelScheduledRideContinuation
import app.taxi.repository.CancelScheduledRideFollowUp
import hc.j_2
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel

/**
 * Builds a Fetcher for the view model's rideId on the repository's dispatcher, then returns
 * whatever j_2.D yields for its flow.
 */
suspend fun CancelScheduledRideSuspend(
    viewModel: CancelTaxiBookingViewModel
): Any? {
    val repository = viewModel.taxiRepository
    val rideId = viewModel.arguments.rideId
    return j_2.D(
        Fetcher(
            fetch = CancelScheduledRideContinuation(
                repository,
                rideId
            ),
            dispatcher = repository.dispatcher,
            onFetched = CancelScheduledRideFollowUp(
                repository
            )
        ).flow
    )
}
