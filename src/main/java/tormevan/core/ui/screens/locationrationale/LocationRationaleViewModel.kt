package tormevan.core.ui.screens.locationrationale

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.localization.RiderAppRepositoryImpl
import app.navigation2.NavigationResultType
import app.preferences.RiderAppPreferencesRepository
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import locationrationale.compose.MappedPermissionFlow

/**
 * Backs the location rationale dialog: its texts, the stored "never ask again" flag, and the
 * result it hands back to the screen that opened it.
 */
class LocationRationaleViewModel(
    val localizationRepository: RiderAppRepositoryImpl,
    val preferences: RiderAppPreferencesRepository,
    private val navigator: Navigator,
) : ViewModel() {

    val neverAskAgainLocationPermission: StateFlow<Boolean> =
        MappedPermissionFlow(preferences.preferences).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The permission is granted: the caller moves the map to the current location. */
    fun enableLocation() {
        sendResult(LocationRationaleResult.MoveToCurrentLocation)
    }

    /** Dismissed or refused: the caller fits the map to the zones instead. */
    fun onNegativeButtonClick() {
        sendResult(LocationRationaleResult.FitToZones)
    }

    private fun sendResult(result: LocationRationaleResult) {
        navigator.sendEvent(
            NavigationCommand.NavigateUpWithResult(NavigationResultType.LocationRationaleNavigationResult.getKey(), result)
        )
    }
}
