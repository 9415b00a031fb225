/*
 * Handles the rationale dialog's result. On true it runs only onGranted, which opens settings in
 * CameraPermissionContent; otherwise it hides the rationale and launches the permission request.
 */
package app.camera3

import androidx.compose.runtime.MutableState
import tormevan.core.ui.permissions.PermissionState

class PermissionResultHandler(
    private val onGranted: () -> Unit,
    private val state: MutableState<Boolean>,
    private val permissionState: PermissionState,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            onGranted()
            return
        }

        state.value = false
        permissionState.launchRequest()
    }
}
