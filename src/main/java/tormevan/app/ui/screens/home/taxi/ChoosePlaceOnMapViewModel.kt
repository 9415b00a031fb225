package tormevan.app.ui.screens.home.taxi

import androidx.navigation.navOptions
import app.taxi.repository.TaxiClassesResponse
import app.ui.taxi.ResetFlagAction
import app.ui.taxi.ReverseGeocodeContinuation
import app.ui.taxi.confirmPlaceCoroutine
import app.usecases.execute
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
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
    @JvmField val navigator: Navigator,
    val launcher: NetworkRequestRunner,
    val taxiRepository: TaxiRepository,
    val riderLocationObserver: RiderLocationObserver,
    @JvmField val requestTaxi: RequestTaxiRideController,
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

    /**
     * The map settled on [latLng]: the place there, once found, is the one shown and confirmed. A
     * newer call replaces a search still running; an answer with no place details changes nothing.
     */
    fun choosePlaceOnMapReverseGeocode(scope: CoroutineScope, latLng: LatLng) {
        resultJob?.cancel()
        resultJob = launcher.execute(
            scope = scope,
            onStart = { isSearching.value = true },
            request = { ReverseGeocodeContinuation(this, latLng).invoke() },
            onSuccess = { response ->
                response.details?.let { pendingPlace.value = Place(response.address ?: "", latLng.longitude, latLng.latitude, it) }
            },
            onComplete = ResetFlagAction(this),
        )
    }

    /**
     * Confirms the place shown (the one found on the map, else the chosen end itself) as the
     * chosen end of the route, and asks for the route's classes. TaxiChooseOnMapConfirmCollector
     * takes the answer: classes go to the ride request, an error goes back to the where-to screen.
     */
    @Suppress("UNCHECKED_CAST")
    fun confirm(scope: CoroutineScope) {
        val whereToGo = selectedPlace.value ?: return
        val place = pendingPlace.value ?: if (whereToGo.chooseStartPlace) whereToGo.startPlace else whereToGo.endPlace
        val pickup = if (whereToGo.chooseStartPlace) place else whereToGo.startPlace
        val dropoff = if (whereToGo.chooseStartPlace) whereToGo.endPlace else place
        loadJob?.cancel()
        loadJob = launcher.execute(
            scope = scope,
            onStart = { isConfirming.value = true },
            request = { confirmPlaceCoroutine(this, pickup, dropoff) },
            onSuccess = TaxiChooseOnMapConfirmCollector(this, whereToGo, place, pickup, dropoff, null)
                as suspend (TaxiClassesResponse) -> Unit,
            onComplete = { isConfirming.value = false },
        )
    }

    fun resetState() {
        resultJob?.cancel()
        selectedPlace.value = null
        pendingPlace.value = null
        isSearching.value = false
        isConfirming.value = false
        loadJob?.cancel()
    }

    data class ChoosePlaceOnMapResult(
        @JvmField val isPickup: Boolean,
        @JvmField val place: Place,
    ) : Serializable
}
