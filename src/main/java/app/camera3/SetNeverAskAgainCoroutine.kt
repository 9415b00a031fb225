package app.camera3

import androidx.datastore.preferences.core.edit
import app.preferences.NEVER_ASK_AGAIN_CAMERA_PERMISSION
import tormevan.app.ui.screens.camera.CameraViewModel

/**
 * Stores true under the never-ask-again key, suspending until persisted.
 */
suspend fun setNeverAskAgainCameraPermission(model: CameraViewModel) {
    model.flashRepository.getDataStore().edit { preferences ->
        preferences[NEVER_ASK_AGAIN_CAMERA_PERMISSION] = true
    }
}
