/*
 * Builds a remembered PermissionState for one permission and connects the system permission
 * dialog's answer back to it. Answers from the launcher go through PermissionResultHandler, which
 * updates the state and picks the callbacks. ObservePermissionOnResume separately rechecks the
 * permission on resume. PermissionStateLauncher hands the launcher to the state, so the state only
 * holds it after the effect has run, which happens after composition.
 */
package tormevan.core.ui.permissions

import android.app.Activity
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat

private class PermissionResultHandler(
    private val state: PermissionState,
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit,
    private val onResult: (Boolean) -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        // Read before setGranted so that a change from granted to refused can be seen; onDenied
        // runs only when isGranted() was true before this answer and is false after it, not on a
        // first refusal.
        val wasGranted = state.isGranted()
        state.setGranted(granted)
        state.resultReceived.value = true
        if (granted) {
            onGranted()
        } else if (wasGranted && !state.isGranted()) {
            onDenied()
        }
        // Runs for every answer, after the grant or refusal callback.
        onResult(granted)
    }
}

/**
 * Remembers the state of [permission] and registers the launcher that asks for it: a refusal of a
 * permission held before calls [onPermissionPermanentlyDenied], a grant (also one found on resume) [onPermissionUnlocked], and
 * every answer [onPermissionGranted] with whether it was granted.
 */
@Composable
fun rememberPermissionState(
    permission: String,
    onPermissionPermanentlyDenied: () -> Unit,
    onPermissionUnlocked: () -> Unit,
    onPermissionGranted: (Boolean) -> Unit,
): PermissionState {
    val context = LocalContext.current
    val state = remember(permission) {
        // Follows baseContext links from the composition's context to the first Activity; if none
        // is found, the rationale flag is false.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()
        PermissionState(permission, context, activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
    }
    ObservePermissionOnResume(state, onPermissionUnlocked)
    // Mind the order: onPermissionUnlocked becomes onGranted and onPermissionPermanentlyDenied
    // becomes onDenied.
    val handler = remember(state, onPermissionUnlocked, onPermissionPermanentlyDenied, onPermissionGranted) {
        PermissionResultHandler(state, onPermissionUnlocked, onPermissionPermanentlyDenied, onPermissionGranted)
    }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), handler)
    DisposableEffect(state, launcher) { PermissionStateLauncher(state, launcher).invoke(this) }
    return state
}
