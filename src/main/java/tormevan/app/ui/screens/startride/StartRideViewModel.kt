/*
 * Backs the start-ride screen. At construction it decodes StartRideArgs from the saved-state
 * argument, sends an outcome event for the flow type and prepares a tutorial stream for that
 * vehicle. The screen collects tutorialState for the steps and unlockRequested for the button, and
 * sends clicks back here. Starting a ride runs through NetworkRequestRunner, using separate action
 * and handler objects that are each given this view model. Support and back clicks become events
 * on errorReporter.
 */
package tormevan.app.ui.screens.startride

import app.data.localization.RiderAppRepositoryImpl
import app.tutorial2.TutorialRepository
import app.tutorial2.fetchShortTutorials
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arguments.decodeArgument
import com.onesignal.OneSignal
import com.squareup.moshi.Moshi
import app.data2.Fetcher
import app.support.compose.SupportRouteFactory
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.usecases.NetworkRequestRunner
import app.usecases.execute
import app.usecases.payment.RentalLocationSource
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import startride.ResetLoadingAction
import startride.StartRideClickAction
import startride.StartRideErrorHandler
import startride.StartRideSuccessHandler
import tormevan.app.ui.screens.support.SupportArgs
import tormevan.app.location.RiderLocationObserver
import vehicle.VehicleRepository

class StartRideViewModel(
    savedStateHandle: SavedStateHandle,
    fetchTutorialUseCase: TutorialRepository,
    private val riderLocationObserver: RiderLocationObserver,
    val vehicleRepository: VehicleRepository,
    val errorReporter: Navigator,
    val preferences: RiderAppRepositoryImpl,
    private val networkMonitor: NetworkRequestRunner,
    val featureFlags: RentalLocationSource
) : ViewModel() {

    /**
     * Construction fails with a Throwable if the key is absent.
     */
    private val enc = savedStateHandle.get<String>("argumentPlaceholder")
        ?: throw Throwable("argumentPlaceholder not set")
    val startArgs = Moshi.Builder().build()
        .adapter(StartRideArgs::class.java)
        .fromJson(decodeArgument(enc))!!

    /**
     * Each value the fetcher emits becomes a Success holding its steps. The state starts as
     * Loading. Collection continues for 5 seconds after the last subscriber leaves, so a brief gap
     * such as a rotation does not restart the fetch.
     */
    val tutorialState: StateFlow<StartRideUiState> = Fetcher(
        source = { fetchTutorialUseCase.fetchShortTutorials(startArgs.vehicleId, "START") },
        dispatcher = fetchTutorialUseCase.remoteSource,
        onUnauthorized = { fetchTutorialUseCase.logoutUseCase() },
    ).flow
        .map { StartRideUiState.Success(tutorialSteps = it.steps) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = StartRideUiState.Loading,
        )

    /**
     * Set to true in onStart of each start request; the screen observes it through the read-only
     * view below.
     */
    val unlockRequestedState = MutableStateFlow(false)
    val unlockRequested = unlockRequestedState.asStateFlow()

    init {
        // Only these two flow values send an outcome; any other value sends nothing.
        when (startArgs.controlFlow) {
            "SHARING" -> OneSignal.sendOutcome("share_short_tutorial")
            "RENTAL" -> OneSignal.sendOutcome("rent_short_tutorial")
        }
    }

    /**
     * Starts the ride at the last fresh location (none sends no coordinates). The button stays
     * disabled from the request until it completes. Refusals that ask for a payment method or the
     * wallet, or tell that the rental ended, go to StartRideErrorHandler; others take the runner's own handling.
     */
    fun onStartRideClick() {
        val location = riderLocationObserver.freshLocationFlow.value?.let { LatLng(it.latitude, it.longitude) }
        // The action, the success and error handlers and the completion action are each
        // constructed with this view model.
        networkMonitor.execute(
            scope = viewModelScope,
            onStart = { unlockRequestedState.value = true },
            request = { StartRideClickAction(this, location)() },
            onSuccess = { StartRideSuccessHandler(this)(it) },
            onError = { StartRideErrorHandler(this)(it) },
            onComplete = ResetLoadingAction(this),
        )
    }

    /**
     * The support route carries only the current controlFlow.
     */
    fun onSupportClick() =
        errorReporter.sendEvent(SupportRouteFactory.createRoute(SupportArgs(startArgs.controlFlow)))

    fun onBackButtonClick() = errorReporter.sendEvent(NavigationCommand.NavigateUp)
}
