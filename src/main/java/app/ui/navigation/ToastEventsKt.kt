package app.ui.navigation

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

/**
 * This composable function observes toast events from the [ToastManager] flow
 * in a lifecycle-aware manner and displays them on the screen using the current context.
 */
@Composable
fun ObserveToastEvents(toastManager: ToastManager) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current
    // remember keeps the last toast across recompositions, so the next event can cancel it.
    val toast: MutableState<Toast?> = remember { mutableStateOf(null) }
    // The dp offset is converted with the current density. For example, 56dp at density 2.0 gives
    // 112px.
    val bottomOffset = with(LocalDensity.current) { TOAST_BOTTOM_OFFSET_DP.dp.roundToPx() }

    // Context and offset are captured when the effect starts and are not refreshed later. Events
    // sent below STARTED stay queued until collection resumes.
    LaunchedEffect(Unit) {
        toastManager.eventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .collect(ToastEventCollector(context, toast, bottomOffset))
    }
}

private val TOAST_BOTTOM_OFFSET_DP = 56
