/*
 * Shows the camera-permission rationale dialog, with every label looked up by key for the current
 * localization. When the model's never-ask-again flag is set, the positive button shows the
 * settings label instead of OK. Confirming passes that flag to onResult; cancelling calls
 * onDismiss.
 */
package app.camera.permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.DialogWithActions
import app.ui.base.rememberImageResource
import tormevan.app.ui.screens.camera.permission.CameraPermissionRationaleViewModel

@Composable
fun renderRationale(
    onDismiss: () -> Unit,
    onResult: (Boolean) -> Unit,
    model: CameraPermissionRationaleViewModel = viewModel()
) {
    // Collecting this state recomposes the dialog whenever the localization changes, so all five
    // labels are resolved again.
    val lang = model.permissionRepository.localizationState().collectAsState().value
    val titleString = rememberImageResource(lang, "alert.camera.access.title")
    val descriptionString = rememberImageResource(lang, "alert.camera.access.description")
    val cancelString = rememberImageResource(lang, "take.photo.cancel")
    val settingsString = rememberImageResource(lang, "action_settings")
    val okString = rememberImageResource(lang, "alert.ok")
    val neverAskAgain = model.neverAskAgainCameraPermission.collectAsState()
    val titleText = titleString.value
    val questionText = descriptionString.value
    val approveText = if (neverAskAgain.value) settingsString.value else okString.value
    val cancelText = cancelString.value
    // Reports the current "never ask again" state when the user confirms.
    val onConfirm = remember(onResult, neverAskAgain) {
        { onResult(neverAskAgain.value) }
    }
    DialogWithActions(
        image = "⚠️",
        title = titleText,
        message = questionText,
        negativeText = cancelText,
        onNegative = onDismiss,
        positiveText = approveText,
        onPositive = onConfirm
    )
}
