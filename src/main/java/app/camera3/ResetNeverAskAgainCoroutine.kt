/*
 * Stores false under the never-ask-again camera key in the view model's repository DataStore,
 * suspending until the edit transaction has been written.
 */
package app.camera3

import androidx.datastore.preferences.core.edit
import app.preferences.RiderAppPreferencesRepository.PreferenceKeys.neverAskAgainCameraPermissionKey as NEVER_ASK_AGAIN_CAMERA_PERMISSION
import tormevan.app.ui.screens.camera.CameraViewModel

suspend fun resetNeverAskAgainCameraPermission(model: CameraViewModel) {
    model.flashRepository.dataStore.edit { preferences ->
        preferences[NEVER_ASK_AGAIN_CAMERA_PERMISSION] = false
    }
}
