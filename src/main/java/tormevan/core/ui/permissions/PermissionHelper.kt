/*
 * Checks a runtime permission each time the composable's lifecycle reaches a chosen event,
 * ON_RESUME by default, and writes the result into a PermissionState. The check runs only while
 * state.hasResult() is false, and onGranted runs when the state then reports a grant.
 */
package tormevan.core.ui.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun ObservePermissionOnResume(
    state: PermissionState,
    onGranted: () -> Unit,
    event: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
) {
    // Keyed only on state, so onGranted and event are captured from the first composition with
    // that state; later values passed for them have no effect until state changes.
    val observer = remember(state) {
        LifecycleEventObserver { _, currentEvent ->
            if (currentEvent == event && !state.hasResult()) {
                val granted = isPermissionGranted(state.context, state.permission)
                state.setGranted(granted)
                if (state.isGranted()) {
                    onGranted()
                }
            }
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Re-registers when the lifecycle owner or observer changes, and removes the old observer on
    // dispose, so it does not outlive the composable.
    DisposableEffect(lifecycle, observer) {
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}

fun isPermissionGranted(context: Context, permission: String): Boolean {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
