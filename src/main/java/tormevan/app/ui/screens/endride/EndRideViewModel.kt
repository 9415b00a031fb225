/*
 * Drives the end-ride screen: it decodes the screen's arguments from the saved state, exposes a
 * tutorial state for the vehicle, and ends the ride. The init block must decode args first because
 * the tutorial fetch reads args.vehicleId. uiState starts as Loading, turns each fetched tutorial
 * into Success, and while it is collected also listens for API-error navigation results of this
 * route. isLoading feeds both loading and endRideEnabled, and navigateToBelmeTra clears it.
 */
package tormevan.app.ui.screens.endride

import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import app.flow.MediaFormats
import app.endride.nav.DismissDialogAction
import app.endride.nav.EndRideNavigationCoroutine
import app.endride.nav.EndRideErrorHandler
import app.endride.nav.EndRideSubmitCoroutine
import app.endride.nav.NavigationResultCoroutine
import app.data2.Fetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.coroutineScope
import app.endride.nav.EndRideClickCoroutine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import belmetra.belmeTraCommand
import maps.toLatLng
import app.ui.navigation.Navigator
import app.navigation2.NavigationResultType
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.usecases.execute
import tormevan.app.data.tutorial.ShortTutorial
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.belmetra.BelmeTraArgs
import tormevan.core.extensions.observeNavigationResult
import app.tutorial2.fetchShortTutorials
import app.tutorial2.refreshShortTutorials
import app.tutorial2.TutorialRepository
import app.usecases.NetworkRequestRunner
import vehicle.VehicleRepository
import kotlin.coroutines.coroutineContext

class EndRideViewModel(
    savedStateHandle: SavedStateHandle,
    tutorialRepository: TutorialRepository,
    riderLocationObserver: RiderLocationObserver,
    val locationRepository: VehicleRepository,
    @JvmField val eventBus: Navigator,
    private val repository: RiderAppRepositoryImpl,
    private val session: NetworkRequestRunner,
    val resources: RiderSettingsRepository,
) : ViewModel() {

    val args: EndRideArgs
    val riderLocationObserver = riderLocationObserver
    @JvmField val resultCode = "locationOutDatedResultCode"

    val uiState: StateFlow<TutorialState>

    /**
     * When true, endRideEnabled becomes false; navigateToBelmeTra sets it back to false.
     */
    val isLoading = MutableStateFlow(false)
    val loading = isLoading.asStateFlow()

    /** The texts of the screen. */
    val localizationRepository get() = repository

    /** The end button is off while the ride is being ended. */
    val endRideEnabled: StateFlow<Boolean> = isLoading.map { !it }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * The end button's step: ends the ride, or first asks for the location where the settings want a fresh one
     * ([deviceInfo] tells whether the device's location is on).
     */
    suspend fun endRide(deviceInfo: () -> Any?) = coroutineScope {
        // The predicate is true only when deviceInfo returns exactly true, so null or any other
        // value counts as off. Running inside coroutineScope makes endRide return only after the
        // work started in that scope ends.
        EndRideClickCoroutine(this@EndRideViewModel) { deviceInfo() == true }(this)
    }

    fun endRideWithLocation() {
        // Reads the latest fresh location once, at call time; with no location, both latLng and
        // location are passed as null.
        val location: Location? = riderLocationObserver.freshLocationFlow.value
        val latLng = location?.toLatLng()
        // Runs the submit request with the runner in viewModelScope, navigating on success,
        // handing errors to EndRideErrorHandler and dismissing the dialog when the request
        // completes.
        session.execute(
            viewModelScope,
            request = EndRideSubmitCoroutine(this, latLng, location),
            onSuccess = EndRideNavigationCoroutine(this),
            onError = EndRideErrorHandler(this, null) as suspend (Throwable) -> Boolean,
            onComplete = DismissDialogAction(this)
        )
    }

    fun navigateToBelmeTra() {
        // Opens the BelmeTra screen with the fixed key "alert_use_end_current_location".
        val command = belmeTraCommand(BelmeTraArgs("alert_use_end_current_location"))
        eventBus.navigate(command)
        isLoading.value = false
    }

    init {
        // The argument is URL-encoded JSON; without it the ViewModel cannot be built and
        // construction throws.
        val encodedArgs = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        val decodedJson = MediaFormats.urlDecode(encodedArgs)
        args = (Moshi.Builder().build().adapter(EndRideArgs::class.java)
            .fromJson(decodedJson) as EndRideArgs)

        // Fetches the tutorial for this vehicle with the "END" type. Only data passed through
        // the fetched data reaches the state.
        val tutorialFlow: Flow<ShortTutorial> = Fetcher(
            {
                // Requests the "END" tutorials for this vehicle; the onUnauthorized lambda
                // refreshes them through the same repository.
                tutorialRepository.fetchShortTutorials(
                args.vehicleId,
                "END")
            }, tutorialRepository.remoteSource, onUnauthorized = {
                tutorialRepository.refreshShortTutorials()
            }
        ).flow

        // onStart runs on each new collection, so the observer is launched again whenever the
        // shared upstream restarts after its 5-second stop.
        uiState = LocationTutorialFlow(tutorialFlow)
            .onStart {
                // Observe API error results of this route while the state is collected.
                CoroutineScope(coroutineContext).launch {
                    // Launched with the collecting coroutine's context and Job, so it is cancelled
                    // when collection stops. It passes this route's ApiErrorNavigationResult
                    // results to NavigationResultCoroutine.
                    observeNavigationResult(
                        eventBus.resultsFor("endRideRoute/{argumentPlaceholder}"),
                        NavigationResultType.ApiErrorNavigationResult,
                        this,
                        NavigationResultCoroutine(this@EndRideViewModel)
                    )
                }
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000L),
                TutorialState.Loading
            )
    }

    /**
     * Wraps each tutorial's steps in TutorialState.Success.
     */
    private class LocationTutorialFlow(
        private val upstream: Flow<ShortTutorial>
    ) : Flow<TutorialState.Success> {
        override suspend fun collect(collector: FlowCollector<TutorialState.Success>) {
            upstream.collect(TutorialFlowCollector(collector))
        }

        private class TutorialFlowCollector(
            private val collector: FlowCollector<TutorialState.Success>
        ) : FlowCollector<ShortTutorial> {
            /**
             * Emits one Success per upstream tutorial and keeps only its steps.
             */
            override suspend fun emit(value: ShortTutorial) {
                collector.emit(TutorialState.Success(value.steps))
            }
        }
    }

    /**
     * Static entry points that forward to the instance methods of the given model.
     */
    companion object {
        /** The location alert, as after an outdated-location answer. */
        fun dismissLocationAlert(model: EndRideViewModel) = model.navigateToBelmeTra()

        fun endRideWithLocation(model: EndRideViewModel) = model.endRideWithLocation()
    }
}
