package app.taxi.cancel

import app.data2.Fetcher
import app.taxi.repository.CancelScheduledRideContinuation
import app.taxi.repository.CancelScheduledRideFollowUp
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel

/**
 * Builds a Fetcher for the view model's rideId on the repository's dispatcher, then returns
 * the first value its flow yields.
 */
suspend fun CancelScheduledRideSuspend(
    viewModel: CancelTaxiBookingViewModel
): Any? {
    val repository = viewModel.taxiRepository
    val rideId = viewModel.arguments.rideId
    return (
        Fetcher(
            source = CancelScheduledRideContinuation(
                repository,
                rideId
            ),
            dispatcher = repository.dispatcher,
            onUnauthorized = CancelScheduledRideFollowUp(
                repository
            )
        ).flow
    ).first()
}
