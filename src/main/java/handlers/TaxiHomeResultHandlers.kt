package handlers

import app.taxi.calendar.TaxiCalendarResult
import app.ui.taxi.TaxiHomeNavigationObserver
import kotlinx.coroutines.CoroutineScope
import tallarex.TaxiScheduledRidesResult
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoChooseOnMapResult
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoStartEndPlaceResult

// What the taxi home does with the results that the taxi screens leave for "homeRoute".

/** Both ends are chosen: home's navigation observer asks for the classes and prices of the route, in scope. */
class StartEndPlaceResultHandler(
    private val viewModel: TaxiHomeViewModel,
    private val scope: CoroutineScope,
) : suspend (TaxiWhereToGoStartEndPlaceResult) -> Unit {
    override suspend fun invoke(result: TaxiWhereToGoStartEndPlaceResult) {
        TaxiHomeNavigationObserver(viewModel, scope).onStartEndPlaceResult(result)
    }
}

/** One end is to be chosen on the map: the map chooser shows it. */
class ChooseOnMapResultHandler(
    private val viewModel: TaxiHomeViewModel,
) : suspend (TaxiWhereToGoChooseOnMapResult) -> Unit {
    override suspend fun invoke(result: TaxiWhereToGoChooseOnMapResult) {
        viewModel.pollingController.selectedPlace.value = result
    }
}

/** The ride was cancelled: the search for a driver ends and the rider's rides are polled afresh. */
class RideCanceledResultHandler(
    private val viewModel: TaxiHomeViewModel,
) : suspend (Any) -> Unit {
    override suspend fun invoke(result: Any) {
        viewModel.pendingRideState.selectedStepFlow.value = null
        viewModel.pendingRideState.searchTimeFlow.value = null
        viewModel.rideFetcherState.value = viewModel.getRideFetcher(null)
    }
}

/** A date and time were picked: the ride request is for then. */
class CalendarResultHandler(
    private val viewModel: TaxiHomeViewModel,
) : suspend (TaxiCalendarResult) -> Unit {
    override suspend fun invoke(result: TaxiCalendarResult) {
        viewModel.mapState.pendingRide.value = result
    }
}

/** The scheduled-rides list closed: home shows its note on the scheduled rides. */
class ScheduledRidesResultHandler(
    private val viewModel: TaxiHomeViewModel,
) : suspend (TaxiScheduledRidesResult) -> Unit {
    override suspend fun invoke(result: TaxiScheduledRidesResult) {
        viewModel.rideStatusState.value = result.scheduledRideInfo
    }
}

/** When the taxi home shows: whether a ride goes on or may be requested here. */
class TaxiHomeStartupTask(
    private val viewModel: TaxiHomeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getStatus(null, scope)
    }
}
