package app.camera3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import tormevan.core.ui.permissions.PermissionRequester

/**
 * The camera screen's start step, run once the stored never-ask-again answer is known: [CameraPermissionEffect] asks
 * for the camera permission, or leaves [showRationaleRuntime] set where no request is due.
 */
suspend fun handlePermissionResultEffect(
    permissionResult: Boolean?,
    permissionState: PermissionRequester,
    showRationaleRuntime: MutableState<Boolean>,
) = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    (CameraPermissionEffect(permissionResult, permissionState, showRationaleRuntime, null) as suspend CoroutineScope.() -> Unit)(this)
}
