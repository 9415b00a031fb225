/*
 * Hosts the home screen and asks once for notification permission. On API 33 and later it builds a
 * permission state whose denial and unlock callbacks set or clear a never-ask-again flag in the
 * view model. A launched effect then reads the current rental settings. It requests the permission
 * only if it is not granted, not flagged never-ask-again, and not already requested in this saved
 * instance.
 */
package home

import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.ColoredButton
import androidx.compose.ui.graphics.Color
import tormevan.core.ui.permissions.rememberPermissionState
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.home.HomeViewModel
import tormevan.core.ui.permissions.PermissionState

@androidx.compose.runtime.Composable
internal fun HomeRoute(model: HomeViewModel = hiltViewModel()) {
    model.homeState.collectAsStateWithLifecycle()
    var permissionState: PermissionState? = null
    // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, permissionState
    // stays null and the effect below returns at once.
    if (Build.VERSION.SDK_INT >= 33) {
        permissionState = rememberPermissionState(
            permission = "android.permission.POST_NOTIFICATIONS",
            onPermissionPermanentlyDenied = model::setNeverAskAgainPostNotificationPermission,
            onPermissionUnlocked = model::resetNeverAskAgainPostNotificationPermission,
            onPermissionGranted = { },
        )
    }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) { }
    ColoredButton(color = Color.Transparent, lightText = true)

    // rememberSaveable keeps the flag across configuration changes and saved-state restore. So
    // rotating after a denial does not prompt a second time.
    val requestPermissionsCalled = rememberSaveable { mutableStateOf(false) }

    // The effect is keyed on permissionState, so it restarts only when that object changes.
    androidx.compose.runtime.LaunchedEffect(permissionState) {
        val state = permissionState ?: return@LaunchedEffect
        // first() suspends until rentalFlow emits, then takes that single snapshot instead of
        // collecting further updates.
        val rentalSettings = model.rentalFlow.first()
        if (!state.isGranted()) {
            if (!rentalSettings.neverAskAgainPostNotificationPermission) {
                if (!requestPermissionsCalled.value) {
                    state.launchPermissionRequest()
                    // The flag is set right after launching, so later runs of this effect skip the
                    // request even if the user dismissed it.
                    requestPermissionsCalled.value = true
                }
            }
        }
    }
}
