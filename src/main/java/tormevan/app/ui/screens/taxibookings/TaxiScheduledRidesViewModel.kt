/*
 * Loads scheduled taxi rides through a Fetcher and exposes them as a list, leaving out rides whose
 * ids are in bookedRideIds. The Fetcher feeds two paths: its onFetched callback hands the
 * scheduled ride info to the home route, and its success data drives uiState. refresh reruns the
 * fetch, which updates both the list and the result for home.
 */
package tormevan.app.ui.screens.taxibookings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.data2.Fetcher

import flows.successData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import app.data.localization.RiderAppRepositoryImpl as RiderAppRepository

import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator

import tormevan.app.data.taxi.ScheduledRide
import tormevan.app.data.taxi.TaxiScheduledRidesResponse

import tallarex.TaxiScheduledRidesResult

import app.taxi.repository.scheduledRidesContinuation
import app.taxi.repository.scheduledRidesDelayContinuation
import app.taxi.repository.TaxiRepository

class TaxiScheduledRidesViewModel(
    val localization: RiderAppRepository,
    val navigator: Navigator,
    taxiRepository: TaxiRepository,
) : ViewModel() {
    /**
     * Ride ids to hide from the list. It starts empty, and adding an id removes that ride from
     * uiState with no refetch.
     */
    val bookedRideIds: MutableStateFlow<List<Int>>
    val uiState: StateFlow<List<ScheduledRide>?>
    private val fetcher: Fetcher<TaxiScheduledRidesResponse>

    init {
        // On an unauthorized response the Fetcher calls the delay continuation instead of the
        // plain one.
        fetcher = Fetcher<TaxiScheduledRidesResponse>(
            { scheduledRidesContinuation(taxiRepository) },
            taxiRepository.dispatcher,
            onUnauthorized = { scheduledRidesDelayContinuation(taxiRepository) },
        )
        // Without ride info the screen is popped; otherwise the info is handed back to home.
        fetcher.onFetched = { response ->
            val scheduledRideInfo = response.scheduledRideInfo
            if (scheduledRideInfo == null) {
                // When there is no ride info, this pops back to the scheduled rides route and
                // delivers a null result keyed for home.
                navigator.sendEvent(
                    NavigationCommand.PopBackStackUpTo(
                        "taxiScheduledRidesRoute",
                        true,
                        NavigationCommand.NavigationResultItem(
                            "TaxiScheduledRidesResult",
                            TaxiScheduledRidesResult(null),
                            "homeRoute",
                        ),
                    ),
                )
            } else {
                // Only stores the result for home; no back-stack command is sent on this path.
                navigator.setResult(
                    TaxiScheduledRidesResult(scheduledRideInfo),
                    "TaxiScheduledRidesResult",
                    "homeRoute",
                )
            }
        }
        bookedRideIds = MutableStateFlow(emptyList())
        // Null before the first successful fetch. Because bookedRideIds already holds a value, the
        // first ride list emits at once. For example, rides 1, 2 and 3 with bookedRideIds [2] show
        // rides 1 and 3.
        uiState =
            fetcher.flow
                .successData()
                .map { it.rides }
                .combine(bookedRideIds) { rides, rideIds ->
                    rides.filter { !rideIds.contains(it.id) }
                }
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(5000),
                    initialValue = null,
                )
    }

    /** Asks for the list again, as after a booking is cancelled. */
    fun refresh() = fetcher.refresh()
}
