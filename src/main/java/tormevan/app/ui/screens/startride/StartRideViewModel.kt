package tormevan.app.ui.screens.startride

import analytics.EventTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arguments.decodeArgument
import com.onesignal.z3_2
import com.squareup.moshi.Moshi
import errors.ErrorReporter
import features.FeatureFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import network.NetworkMonitor
import preferences.Preferences
import tormevan.app.location.RiderLocationObserver
import tutorial.FetchTutorialUseCase

class StartRideViewModel(
    savedStateHandle: SavedStateHandle,
    fetchTutorialUseCase: FetchTutorialUseCase,
    private val riderLocationObserver: RiderLocationObserver,
    private val eventTracker: EventTracker,
    private val errorReporter: ErrorReporter,
    private val preferences: Preferences,
    private val networkMonitor: NetworkMonitor,
    private val featureFlags: FeatureFlags
) : ViewModel() {

    /**
     * Construction fails when the navigation argument is absent.
     */
    private val enc = savedStateHandle.get<String>("argumentPlaceholder")
        ?: throw Throwable("argumentPlaceholder not set")
    /**
     * A JSON null literal makes fromJson return null, and the !! then throws during construction.
     */
    private val startArgs = Moshi.Builder().build()
        .adapter(StartRideArgs::class.java)
        .fromJson(decodeArgument(enc))!!

    /**
     * Starts as Loading. WhileSubscribed(5000) keeps the fetch alive for 5 seconds after the last
     * collector leaves, so a quick resubscribe such as a rotation does not fetch again.
     */
    val tutorialState: StateFlow<StartRideUiState> = fetchTutorialUseCase(startArgs.vehicleId, "START")
        .map { StartRideUiState.Success(tutorialSteps = it.steps) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = StartRideUiState.Loading,
        )

    private val _unlockRequested = MutableStateFlow(false)
    val unlockRequested = _unlockRequested.asStateFlow()

    /**
     * Only "SHARING" and "RENTAL" trigger a call; any other controlFlow does nothing here.
     */
    init {
        when (startArgs.controlFlow) {
            "SHARING" -> z3_2.e("share_short_tutorial")
            "RENTAL" -> z3_2.e("rent_short_tutorial")
        }
    }
}
