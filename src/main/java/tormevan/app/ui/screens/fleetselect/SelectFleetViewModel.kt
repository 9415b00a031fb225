/*
 * Holds the fleet-selection screen's state in a Container, which starts out loading with no fleets
 * and a userFleetId of -1. The user and app-preference observers start only when the container
 * begins collecting. Each runs in its own coroutine on the context the container passes. Fleet
 * clicks go to onFleetClicked along with this view model.
 */
package tormevan.app.ui.screens.fleetselect

import androidx.lifecycle.viewModelScope
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.preferences.RiderAppPreferencesRepository
import tormevan.app.data.user.Fleet
import app.ui.base.Container
import app.ui.fleetselect.onFleetClicked
import app.data.localization.RiderAppRepositoryImpl
import user.UserRepositoryImpl
import viewmodel.BaseViewModel

class SelectFleetViewModel(
    val fleetRepository: RiderAppPreferencesRepository,
    val fleetUseCase: UserRepositoryImpl,
    val fleetSource: RiderAppRepositoryImpl,
) : BaseViewModel<SelectFleetViewModel.UiState>() {
    /**
     * The defaults are the loading state: an empty title, no fleets, and userFleetId set to -1.
     */
    data class UiState(
        val title: String = "",
        val isLoading: Boolean = true,
        val fleets: List<Fleet> = emptyList(),
        val userFleetId: Int = -1,
        // Never set on this screen.
        val dialog: Any? = null,
    ) : Container.State

    init {
        // Runs once per view model instance, when it is constructed.
        OneSignal.sendOutcome("fleet")
    }

    override val state: Container<UiState> =
        Container(
            viewModelScope,
            initialState = UiState(),
            onStateCollect = {
                // The observers of SelectFleetInitCollector: the user's fleets and the selected fleet id.
                CoroutineScope(it).launch { observeUser() }
                CoroutineScope(it).launch { observeAppPreferences() }
            },
        )

    /** The rider picked a fleet on the screen (FleetClickedContinuation). */
    suspend fun selectFleet(fleetId: Int) = onFleetClicked(this, fleetId)
}
