/*
 * Runs the cancel request once by building a Fetcher from the view model's reasonsRepository and
 * its dispatcher, then returning the first value its flow emits.
 */
package cancelbooking.ui

import app.data2.Fetcher
import app.rent.CancelBookingContinuation
import app.rent.CancelBookingTracker
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.cancelbooking.CancelBookingViewModel

suspend fun OnPositiveButtonClickCancel(viewModel: CancelBookingViewModel): Any? {
    // first() suspends until the flow emits, cancels the rest of the flow, and throws
    // NoSuchElementException if the flow completes without emitting.
    return Fetcher(
        source = CancelBookingContinuation(viewModel.reasonsRepository),
        dispatcher = viewModel.reasonsRepository.dispatcher,
        onUnauthorized = CancelBookingTracker(viewModel.reasonsRepository),
    ).flow.first()
}
