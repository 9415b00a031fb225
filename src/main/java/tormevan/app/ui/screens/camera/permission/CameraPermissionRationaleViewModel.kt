/*
 * Tells the camera-permission rationale whether the never-ask-again flag is set, reading it from
 * the preferences repository.
 */
package tormevan.app.ui.screens.camera.permission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.camera.permission.NeverAskAgainFlow
import app.preferences.RiderAppPreferencesRepository
import app.data.localization.RiderAppRepositoryImpl

class CameraPermissionRationaleViewModel(
    val permissionRepository: RiderAppRepositoryImpl,
    private val flashRepository: RiderAppPreferencesRepository,
) : ViewModel() {

    /**
     * Built lazily on first read. It stays subscribed upstream until 5 seconds after the last
     * subscriber leaves, and holds false until the preferences emit.
     */
    val neverAskAgainCameraPermission by lazy {
        NeverAskAgainFlow(flashRepository.preferences).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            false
        )
    }
}
