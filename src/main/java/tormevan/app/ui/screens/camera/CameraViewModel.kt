package tormevan.app.ui.screens.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
}
