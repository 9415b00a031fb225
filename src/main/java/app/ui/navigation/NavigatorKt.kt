/*
 * Binds a Navigator to a NavController inside composition. The controller is handed to the
 * navigator, and then each emitted command runs through NavigationEventCollector while the
 * lifecycle is at least STARTED. Every back stack change is also logged separately. setResult
 * writes a value into the current entry's saved state.
 */
package app.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import logging.Logger
import telemetry.Telemetry

private const val TAG = "Navigator"

/**
 * Commands the receiver navigation controller to execute the [NavigationCommand]s emitted by [navigator].
 *
 * @param logoutCommand the navigation performed when a [NavigationCommand.Logout] is received.
 */
@Composable
fun NavController.ObserveNavigator(
    navigator: Navigator,
    logoutCommand: NavigationCommand.NavigateTo
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current

    // Keyed on navigator, so a new navigator instance restarts collection. The lifecycle and
    // context are the ones captured when the effect started.
    LaunchedEffect(navigator) {
        val navController = this@ObserveNavigator

        navigator.navController = navController

        navigator.commandFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect(
            NavigationEventCollector(
                navController,
                context,
                logoutCommand,
                navigator
            )
        )
    }

    LaunchedEffect(Unit) {
        currentBackStackEntryFlow.collect(CurrentBackStackLogger)
    }
}

/**
 * Does nothing when the back stack has no current entry.
 */
fun NavController.setResult(key: String, value: Any?) {
    val entry = currentBackStackEntry
    if (entry != null) {
        val route = entry.destination.route
        val message = "setResult: key=$key, value=$value, route=$route"
        Logger.tag(TAG)
        Logger.log(message)
        Telemetry.getInstance().log("$TAG | $message")
        entry.savedStateHandle[key] = value
    }
}
