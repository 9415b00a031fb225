/*
 * Keeps the map screen's loading, timer and drawer state and polls for the user. loadUser runs
 * navigator.getUser() through requestRunner. A complete user that needs no refresh ends the
 * polling, while an incomplete one or an error goes to relaunchJob, which schedules another
 * loadUser one minute later in viewModelScope. openNavigationDrawer starts a separate user fetch
 * and at once emits an event on eventsFlow, and both kinds of job end with the ViewModel's scope.
 */
package tormevan.app.features.map

import analytics.AnalyticsTracker
import android.graphics.Point
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ui.navigation.Navigator
import app.usecases.NetworkRequestRunner
import app.usecases.execute
import tormevan.app.location.RiderLocationObserver
import app.data.localization.LocalizationContext
import app.data.localization.RiderSettingsRepository
import tormevan.app.data.app.CurrentFlowResponse
import kotlin.time.Duration.Companion.minutes

class MapViewModel(
    private val riderRepository: RiderLocationObserver,
    private val settingsRepository: AnalyticsTracker,
    private val routeRepository: RiderSettingsRepository,
    val stationRepository: LocalizationContext,
    private val requestRunner: NetworkRequestRunner,
    private val dispatcher: Navigator
) : BaseViewModel() {

    /**
     * At most one delayed reload is pending: relaunchJob cancels the previous job before storing
     * the new one.
     */
    private var refreshJob: Job? = null
    private var drawerJob: Job? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * With no replay, one buffer slot and DROP_OLDEST, tryEmit never fails; events sent with no
     * collector are lost, and a slow collector may miss all but the newest.
     */
    private val eventChannel = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventsFlow = eventChannel.asSharedFlow()
    private val loadingMutableStateFlow = MutableStateFlow(false)
    val loadingFlow = loadingMutableStateFlow.asStateFlow()
    private val _elapsedMillis = MutableStateFlow(0L)
    val elapsedMillisFlow = _elapsedMillis.asStateFlow()
    var lastPoint: Point? = null
    /** Set by the map's composables through MapFlagSetter. */
    val mapFlag = MutableStateFlow(false)
    /** While true the map content sits 18dp lower (ObserveBottomNavVisibility). */
    val isBottomNavigationViewVisible = MutableStateFlow(false)
    /**
     * Built once, so emptyResultAction returns the same instance on every read.
     */
    private val actionInvoker = MapViewModelActionInvoker(this)
    /** The served settings, the map's control flows among them: fetched for each collection. */
    val riderSettings get() = routeRepository.riderSettings()
    fun loadUser() {
        requestRunner.execute(
            scope = viewModelScope,
            request = { navigator.getUser() },
            onSuccess = {
                if (it.isComplete && !it.needsRefresh) {
                    countDownTimer?.cancel()

                    countDownTimer = null
                } else {
                    relaunchJob()
                }
            },
            onError = { relaunchJob();true },
        )

    }

    /**
     * Cancelling drawerJob first keeps only one drawer fetch running; its errors are swallowed,
     * and the event does not wait for it.
     */
    fun openNavigationDrawer() {
        drawerJob?.cancel()
        drawerJob = viewModelScope.launch {
            try {
                navigator.getUser()
            } catch (e: Exception) {
                // A failed refresh is ignored here
            }
        }
        eventChannel.tryEmit(Unit)
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    override val emptyResultAction: () -> Unit
        get() = actionInvoker

    companion object {
        /**
         * For example, a failed load at 0:00 schedules one at 1:00; if another load fails at 0:30,
         * the 1:00 reload is cancelled and 1:30 takes its place.
         */
        private fun MapViewModel.relaunchJob() {
            refreshJob?.cancel()
           refreshJob =  viewModelScope.launch {
                delay(1.minutes)
                loadUser()
            }
        }
    }

    /** The runner of the frame's current-flow request (ControlFlowSyncCoroutine). */
    val currentFlowRequest: NetworkRequestRunner get() = requestRunner

    /** The control flow the rider is in now, as the server tells it: "SHARING", "RENTAL" or "TAXI". */
    suspend fun getCurrentFlow(): String = (MapViewModelCurrentFlow(this)() as CurrentFlowResponse).flow
}
