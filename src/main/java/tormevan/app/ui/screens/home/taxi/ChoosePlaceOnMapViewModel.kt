package tormevan.app.ui.screens.home.taxi

import androidx.navigation.navOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.usecases.NetworkRequestRunner
import app.taxi.repository.TaxiRepository
import tormevan.app.data.taxi.Place
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoChooseOnMapResult
import java.io.Serializable

/**
 * This is a plain class, not a ViewModel. Its state lives until resetState clears the flows and
 * cancels both jobs.
 */
class ChoosePlaceOnMapViewModel(
    val navigator: Navigator,
    val launcher: NetworkRequestRunner,
    val taxiRepository: TaxiRepository,
    val riderLocationObserver: RiderLocationObserver,
    val requestTaxi: RequestTaxiRideController,
) {
    val selectedPlace =
        MutableStateFlow<TaxiWhereToGoChooseOnMapResult?>(null)
    val isSearching = MutableStateFlow(false)
    val isConfirming = MutableStateFlow(false)
    val pendingPlace = MutableStateFlow<Place?>(null)
    var resultJob: Job? = null
    var loadJob: Job? = null

    /**
     * Emits null until selectedPlace is set. A pendingPlace always wins over the stored start or
     * end place.
     */
    val uiState: Flow<TaxiHomeState?> = combine(
        selectedPlace,
        isSearching,
        isConfirming,
        pendingPlace
    ) { it, isSearching, isConfirming, pendingPlace ->
        if (it == null) return@combine null
        val startScreen = it.chooseStartPlace
        // without a pending place, fall back to the other end when the address is blank and no location is known
        val address = pendingPlace ?: run {
            val place = if (startScreen) {
                it.startPlace
            } else {
                it.endPlace
            }
            if (place.address.isBlank() && riderLocationObserver.freshLocationFlow.value == null) {
                if (startScreen)
                    it.endPlace
                else
                    it.startPlace
            } else {
                place
            }
        }
        TaxiHomeState.ChoosePlaceOnMap(
            start = startScreen,
            place = address.takeIf { !it.address.isBlank() },
            placeLoading = isSearching,
            confirmButtonLoading = isConfirming
        )
    }

    fun openWhereToGo() {
        navigator.sendEvent(
            NavigationCommand.NavigateTo(
                route = "taxiWhereToGo",
                navOptions = navOptions {
                    // Reuses a taxiWhereToGo entry already on top instead of stacking a copy, and
                    // restores its saved state.
                    launchSingleTop = true
                    restoreState = true
                }
            )
        )
        // State is cleared after the navigation event is sent, so the next open starts empty.
        resetState()
    }

    fun resetState() {
        resultJob?.cancel()
        selectedPlace.value = null
        pendingPlace.value = null
        isSearching.value = false
        isConfirming.value = false
        loadJob?.cancel()
    }

    data class TaxiChoosePlaceOnMapResult(
        val startPlace: Boolean,
        val place: Place,
    ) : Serializable
}
