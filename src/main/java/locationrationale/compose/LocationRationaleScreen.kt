/*
 * Shows a dialog asking for fine location permission, with its texts looked up from the view
 * model's localization flow. The positive action depends on the stored never-ask-again flag. While
 * the flag is false, the action requests the permission directly. Once it is true, the action
 * opens the app settings and re-checks the permission on return. Both paths call enableLocation
 * when the permission is granted and onNegativeButtonClick otherwise, the same handler used for
 * cancel and dismiss.
 */
package locationrationale.compose

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bottomsheet.DialogWithActions
import app.ui.base.rememberImageResource
import tormevan.core.ui.permissions.rememberPermissionState
import tormevan.core.extensions.appSettingsIntent
import tormevan.core.ui.permissions.PermissionRequester
import tormevan.core.ui.permissions.isPermissionGranted
import tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel

@Composable
fun LocationRationaleScreen(model: LocationRationaleViewModel = hiltViewModel()) {
    val localization by model.localizationRepository.localization.collectAsStateWithLifecycle()
    val localizedTitle by rememberImageResource(localization, "alert.location.title")
    val localizedDescription by rememberImageResource(localization, "alert_use_current_location")
    val localizedDismiss by rememberImageResource(localization, "alert.location.cancel")
    val localizedEnable by rememberImageResource(localization, "action_settings")
    val localizedOk by rememberImageResource(localization, "alert.ok")
    // Collected as state so the positive label and action switch as soon as the stored flag
    // changes.
    val neverAskAgain by model.neverAskAgainLocationPermission.collectAsStateWithLifecycle()
    var context = LocalContext.current
    // Re-checks the permission after returning from the app settings
    var launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        {
            // The activity result itself is ignored; the permission is queried directly because
            // the user may have changed it in settings.
            if (isPermissionGranted(context, "android.permission.ACCESS_FINE_LOCATION")) {
                model.enableLocation()
            } else {
                model.onNegativeButtonClick()
            }
        }
    )
    // The second callback stores the never-ask-again flag and the third clears stored preferences;
    // which request outcome triggers each is decided inside rememberPermissionState.
    var permissionLauncher: PermissionRequester = rememberPermissionState(
        "android.permission.ACCESS_FINE_LOCATION",
        { model.setNeverAskAgainLocationPermission() },
        { model.resetNeverAskAgainLocationPermission() },
        {
            var granted: Boolean = it
            if (granted) {
                model.enableLocation()
            } else {
                model.onNegativeButtonClick()
            }
        }
    )
    DialogWithActions(
        image = "\ud83d\udce1",
        title = localizedTitle,
        message = localizedDescription,
        negativeText = localizedDismiss,
        onNegative = { model.onNegativeButtonClick() },
        onDismiss = { model.onNegativeButtonClick() },
        positiveText = if (neverAskAgain) localizedEnable else localizedOk,
        onPositive = {
            // Once the user chose "never ask again", only the app settings can grant the permission
            if (neverAskAgain) {
                launcher.launch(appSettingsIntent(context))
            } else {
                permissionLauncher.launchPermissionRequest()
            }
        }
    )
}
