package app.ui.taxi

import app.data2.Fetcher
import app.taxi.calendar.CalendarResult
import app.taxi.repository.RequestRideAwaitContinuation
import app.taxi.repository.RequestRideContinuation
import app.taxi.repository.RequestRideErrorParser
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.home.taxi.RequestTaxiRideController

// Builds the ride request flow for the chosen schedule and suspends until it yields its result.
suspend fun requestTaxiRideCoroutine(
    controller: RequestTaxiRideController,
    payload: String,
    stop: CalendarResult?,
) = Fetcher(
    RequestRideContinuation(controller.taxiRepository, payload, stop?.date?.value, stop?.time?.value, null),
    controller.taxiRepository.dispatcher,
    RequestRideErrorParser(controller.taxiRepository),
    RequestRideAwaitContinuation(controller.taxiRepository, null),
).flow.first()
