package app.camera3

import androidx.datastore.preferences.core.edit
import app.preferences.NEVER_ASK_AGAIN_CAMERA_PERMISSION
import tormevan.app.ui.screens.camera.CameraViewModel

/**
 * Stores false under the never-ask-again key. The edit suspends until the write is persisted.
 */
suspend fun resetNeverAskAgainCameraPermission(model: CameraViewModel) {
    model.flashRepository.getDataStore().edit { preferences ->
        preferences[NEVER_ASK_AGAIN_CAMERA_PERMISSION] = false
    }
}
