package tormevan.app.ui.screens.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.navigation.NavigationCommand
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.ui.navigation.Navigator
import app.preferences.RiderAppPreferencesRepository

class CameraViewModel(
    val flashRepository: RiderAppPreferencesRepository,
    private val navigator: Navigator
) : ViewModel() {

    /**
     * Starts as null before preferences emit; upstream collection stops 5 seconds after the last
     * subscriber leaves.
     */
    val flashState =
        FlashStateFlow(flashRepository.preferences).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            null
        )

    /** The camera screen finds no camera: the no-camera screen opens. */
    fun onNoCameraFound() = navigator.sendEvent(NavigationCommand.NavigateTo("noCameraFoundRoute", null))

    /** The camera permission was refused for good: remembered, so the rationale offers the settings. */
    fun setNeverAskAgainCameraPermission() {
        viewModelScope.launch { app.camera3.setNeverAskAgainCameraPermission(this@CameraViewModel) }
    }

    /** The camera permission was granted: the never-ask-again flag is cleared. */
    fun resetNeverAskAgainCameraPermission() {
        viewModelScope.launch { app.camera3.resetNeverAskAgainCameraPermission(this@CameraViewModel) }
    }
}
