/*
 * Keeps the state of a screen where the rider picks a start and an end place for a taxi ride. Each
 * place lives in SavedStateHandle-backed Compose state and is mirrored two ways: into a nullable
 * flow that feeds uiState, and into a TextFieldValue flow for its input field. setStartPlace and
 * setEndPlace write both mirrors together. getPlaceSuggestions debounces, caches per field and
 * publishes results to suggestionsState. On creation the start may be filled by reverse geocoding
 * the current location. submit, chooseOnMap and observeNavigationResult exchange results with the
 * home route through the navigator.
 */
package tormevan.app.ui.screens.taxiwheretogo

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.data.localization.RiderAppRepositoryImpl
import app.taxi.repository.TaxiRepository
import app.ui.navigation.Navigator
import app.data2.Fetcher
import app.taxi.repository.PlaceSuggestionsContinuation
import app.taxi.repository.PlaceSuggestionsFollowUp
import app.usecases.NetworkRequestRunner
import app.usecases.execute
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.PlaceSuggestion
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapViewModel
import app.ui.navigation.NavigationCommand

@OptIn(SavedStateHandleSaveableApi::class)
@Suppress("UNCHECKED_CAST")
class TaxiWhereToGoViewModel (
    savedStateHandle: SavedStateHandle,
    private val repository: RiderAppRepositoryImpl,
    private val router: Navigator,
    val placesService: TaxiRepository,
    private val requestRunner: NetworkRequestRunner,
    private val locationObserver: RiderLocationObserver
) : ViewModel() {

    /**
     * Default for both saved places; its placeId fails the isEmpty checks below, so the flows
     * report it as null.
     */
    private val emptyPlace = Place("", 0.0, 0.0, "")

    /**
     * Saved through SavedStateHandle, so a restored instance starts from the last chosen place. It
     * is Compose state, which is what lets snapshotFlow see each write.
     */
    private var _startPlace: Place by savedStateHandle.saveable { mutableStateOf(emptyPlace) }
    // A place without an id counts as not selected
    private val startPlaceFlow = snapshotFlow { _startPlace }.map { if (it.placeId.isEmpty()) null else it }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    /**
     * Seeded once from the restored address. Within this class only setStartPlace writes it
     * afterwards.
     */
    private val startPlaceState = MutableStateFlow(TextFieldValue(_startPlace.address))
    val startPlaceStateFlow = startPlaceState.asStateFlow()

    private var _endPlace: Place by savedStateHandle.saveable { mutableStateOf(emptyPlace) }
    /**
     * The end place follows the same rules as the start: an empty placeId maps to null.
     */
    private val endPlaceFlow = snapshotFlow { _endPlace }.map { if (it.placeId.isEmpty()) null else it }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    private val endPlaceState = MutableStateFlow(TextFieldValue(_endPlace.address))
    val endPlaceStateFlow = endPlaceState.asStateFlow()

    /**
     * Starts as null until the combine has run. WhileSubscribed(5000) stops the upstream flows
     * five seconds after the last collector leaves.
     */
    val uiState = combine(startPlaceFlow, endPlaceFlow) { startPlace, endPlace ->
        UiState(
            startPlaceSelected = startPlace != null,
            endPlaceSelected = endPlace != null
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val suggestionsState = MutableStateFlow(emptyList<PlaceSuggestion>())
    /**
     * Tracks the field that last asked for suggestions. chooseOnMap reads it to say which end the
     * map should set.
     */
    val isStartFieldFocused = MutableStateFlow(true)

    val isLoading = MutableStateFlow(false)
    val isSubmitting = MutableStateFlow(false)

    /**
     * Fills the start only when none was restored. It reads the location value once, without
     * waiting, so with no location yet it does nothing.
     */
    init {
        if (_startPlace.placeId.isEmpty()) {
            val location = locationObserver.freshLocationFlow.value
            if (location != null) {
                requestRunner.execute(
                    scope = viewModelScope,
                    request = { placesService.reverseGeocode(latitude = location.latitude, longitude = location.longitude) },
                    onSuccess = { response ->
                        // A response without details names no place; the start stays empty.
                        val details = response.details
                        if (details != null) {
                            setStartPlace(Place(response.address ?: "", location.longitude, location.latitude, details))
                        }
                    },
                    onError = UserLocationErrorHandler(null) as suspend (Throwable) -> Boolean
                )
            }
        }
    }

    data class UiState(
        val startPlaceSelected: Boolean,
        val endPlaceSelected: Boolean
    )

    /**
     * Acts only when both places are selected. Otherwise the call is ignored and isSubmitting
     * stays false.
     */
    fun submit() {
        val startPlace = startPlaceFlow.value
        val endPlace = endPlaceFlow.value
        if (startPlace != null && endPlace != null) {
            // Cancels any pending suggestion request so it cannot publish results after leaving
            // the screen.
            suggestionJob?.cancel()
            isSubmitting.value = true
            val event = TaxiWhereToGoStartEndPlaceResult(startPlace, endPlace)
            router.sendEvent(NavigationCommand.NavigateUpWithResult("TaxiWhereToGoStartEndPlaceResult", event))
        }
    }

    /** The field in focus is to be chosen on the map: home's map chooser takes it with both ends. */
    fun chooseOnMap() {
        // Passes the raw places, so an unselected end is sent as the empty placeholder rather than
        // null.
        suggestionJob?.cancel()
        val event = TaxiWhereToGoChooseOnMapResult(isStartFieldFocused.value, _startPlace, _endPlace)
        router.sendEvent(NavigationCommand.NavigateUpWithResult("TaxiWhereToGoChooseOnMapResult", event))
    }

    /**
     * While the screen shows: a place chosen on the map that home did not take (it sends it back with
     * this screen, as TaxiChooseOnMapResult on its entry) goes into its field through
     * NavigateToPlaceEffect, which then hands on whether it was the start.
     */
    suspend fun observeNavigationResult(onResult: (Boolean) -> Unit) {
        // Results arrive through the home route's saved state, under the TaxiChooseOnMapResult
        // key.
        val home = router.resultsFor("homeRoute")
        val effect = NavigateToPlaceEffect(this, onResult, null) as suspend (ChoosePlaceOnMapViewModel.ChoosePlaceOnMapResult) -> Unit
        home.getStateFlow<ChoosePlaceOnMapViewModel.ChoosePlaceOnMapResult?>("TaxiChooseOnMapResult", null).filterNotNull().collect {
            // Removes the key before handling it, so the same result is not delivered again. The
            // resulting null is dropped by filterNotNull.
            home.remove<Any>("TaxiChooseOnMapResult")
            effect(it)
        }
    }

    /**
     * Holds at most one suggestion request; every new query cancels the previous one.
     */
    private var suggestionJob: Job? = null

    fun setEndPlace(place: Place) {
        // The mutable snapshot applies the write atomically, so snapshotFlow picks it up even off
        // the main thread.
        Snapshot.withMutableSnapshot {
            _endPlace = place
        }
        val name = place.address
        // Places the cursor after the text; for "Main St" (length 7) the selection becomes
        // TextRange(7, 7).
        endPlaceState.value = endPlaceState.value.copy(text = name, selection = TextRange(name.length, name.length))
    }

    fun setStartPlace(place: Place) {
        Snapshot.withMutableSnapshot {
            _startPlace = place
        }
        val name = place.address
        startPlaceState.value = startPlaceState.value.copy(text = name, selection = TextRange(name.length, name.length))
    }

    /**
     * Remembers only the last query and its results for each field, as (trimmed query,
     * suggestions).
     */
    private var cachedStartSuggestions: Pair<String, List<PlaceSuggestion>>? = null

    private var cachedEndSuggestions: Pair<String, List<PlaceSuggestion>>? = null

    /**
     * Trailing spaces are trimmed, so "abc " and "abc" share one cache entry. The old job is
     * cancelled and the list cleared first, so stale results never show. A query of "ab " trims to
     * length 2 and returns with an empty list.
     */
    fun getPlaceSuggestions(query: String, isStart: Boolean) {
        val terms = query.trimEnd()

        suggestionJob?.cancel()
        suggestionsState.value = emptyList()
        isStartFieldFocused.value = isStart

        if (terms.length < 3) return

        val cached = if (isStart) cachedStartSuggestions else cachedEndSuggestions
        if (cached?.first == terms) {
            suggestionsState.value = cached.second
            return
        }

        // The 300 ms delay sits inside the cancellable job, so a newer keystroke cancels it before
        // any network call. The cache is written only on success, and the location is read when
        // the request runs, so it may be null.
        suggestionJob = requestRunner.execute(
            scope = viewModelScope,
            onStart = { isLoading.value = true },
            request = {
                delay(300) // debounce
                Fetcher(
                    source = PlaceSuggestionsContinuation(placesService, terms, locationObserver.freshLocationFlow.value),
                    dispatcher = placesService.dispatcher,
                    onUnauthorized = PlaceSuggestionsFollowUp(placesService),
                ).flow.first()
            },
            onSuccess = {
                val suggestions = it.items
                val cached = Pair(terms, suggestions)
                if (isStart)
                    cachedStartSuggestions = cached
                else
                    cachedEndSuggestions = cached
                suggestionsState.value = suggestions
            },
            onComplete = {
                isLoading.value = false
            }
        )
    }

    // The view-model factory (dv) reads TaxiWhereToGoViewModel.Companion before it builds one.
    companion object
}
