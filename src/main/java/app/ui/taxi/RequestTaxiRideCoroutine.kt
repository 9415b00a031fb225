package app.ui.taxi

import app.data2.Fetcher
import app.taxi.calendar.TaxiCalendarResult as CalendarResult
import app.taxi.repository.requestRideAwaitContinuation
import app.taxi.repository.requestRideContinuation
import app.taxi.repository.RequestRideErrorParser
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.home.taxi.RequestTaxiRideController

// Builds the ride request flow for the chosen schedule and suspends until it yields its result.
suspend fun requestTaxiRideCoroutine(
    controller: RequestTaxiRideController,
    payload: String,
    stop: CalendarResult?,
) = Fetcher(
    { requestRideContinuation(controller.taxiRepository, payload, stop?.date?.value, stop?.time?.value) },
    controller.taxiRepository.dispatcher,
    RequestRideErrorParser(controller.taxiRepository),
    { requestRideAwaitContinuation(controller.taxiRepository) },
).flow.first()
