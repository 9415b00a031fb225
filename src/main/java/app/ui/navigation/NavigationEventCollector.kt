/*
 * Turns each NavigationCommand from a collected flow into a call on the NavController, logging it
 * first to the logger and telemetry under the Navigator tag. Logout, and results aimed at a named
 * route, are passed back to the Navigator, and StartActivity builds its intent from the held
 * context. The collector keeps no state of its own between commands.
 */
package app.ui.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger
import tormevan.core.extensions.findActivity
import telemetry.Telemetry
import java.net.URLDecoder.decode as urlDecode

/**
 * Commands the provided [navController] to execute the [NavigationCommand]s collected from a flow.
 */
class NavigationEventCollector(
    private val navController: NavController,
    private val context: Context,
    private val logoutCommand: NavigationCommand.NavigateTo,
    private val navigator: Navigator
) : FlowCollector<NavigationCommand> {
    override suspend fun emit(value: NavigationCommand) {
        when (value) {
            is NavigationCommand.NavigateTo -> {
                val route = value.route
                val navOptions = value.navOptions
                // The route is URL-decoded only for the log text, and navigate below still
                // receives the encoded route. When no options are given, the text reads
                // NavOptions(null).
                val message = "NavigateTo(route=${urlDecode(route)}, NavOptions(${navOptions?.let { "popUpToRoute=${it.popUpToRoute}, singleTop=${it.shouldLaunchSingleTop()}, restoreState=${it.shouldRestoreState()}" }})}"
                Logger.tag(TAG)
                Logger.log(message)
                Telemetry.getInstance().log("$TAG | $message")
                navController.navigate(route, navOptions)
            }
            NavigationCommand.Logout -> {
                Logger.tag(TAG)
                Logger.log("Logout")
                Telemetry.getInstance().log("$TAG | Logout")
                navController.navigate(logoutCommand.route, logoutCommand.navOptions)
                // onLogout runs in the navigator's own scope, so emit returns right after the
                // logout navigation and the call is not cancelled when this collection stops.
                navigator.scope.launch {
                    navigator.onLogout()
                }
            }
            is NavigationCommand.NavigateUpWithResult -> {
                Logger.tag(TAG)
                Logger.log("NavigateUpWithResult")
                Telemetry.getInstance().log("$TAG | NavigateUpWithResult")
                val key = value.key
                val result = value.value
                // Navigating up first makes the previous entry current, so setResult then stores
                // the result in the saved state of the screen being returned to.
                navController.navigateUp()
                navController.setResult(key, result)
            }
            NavigationCommand.NavigateUp -> {
                Logger.tag(TAG)
                Logger.log("NavigateUp")
                Telemetry.getInstance().log("$TAG | NavigateUp")
                navController.navigateUp()
            }
            NavigationCommand.PopBackStack -> {
                Logger.tag(TAG)
                Logger.log("PopBackStack")
                Telemetry.getInstance().log("$TAG | PopBackStack")
                navController.popBackStack()
            }
            is NavigationCommand.PopBackStackUpTo -> {
                val route = value.route
                val message =
                    "PopBackStackUpTo(route=${urlDecode(route)}, inclusive=${value.inclusive}, saveState=${value.saveState}"
                Logger.tag(TAG)
                Logger.log(message)
                Telemetry.getInstance().log("$TAG | $message")
                navController.popBackStack(route, value.inclusive, value.saveState)
                // When the result names a route, storing it is left to the navigator. Otherwise
                // the result goes to whichever entry is on top after the pop.
                value.result?.run {
                    val key = this.key
                    val result = this.value
                    val resultRoute = this.route
                    if (resultRoute != null) {
                        navigator.setResult(result, key, resultRoute)
                    } else {
                        navController.setResult(key, result)
                    }
                }
            }
            is NavigationCommand.StartActivity -> {
                // Only ActivityNotFoundException is caught, and the command's own handler decides
                // what to do with it. Any other exception from building or starting the intent
                // propagates out of emit.
                try {
                    val intent = value.intent(context)
                    val message = "StartActivity(intent=$intent)"
                    Logger.tag(TAG)
                    Logger.log(message)
                    Telemetry.getInstance().log("$TAG | $message")
                    context.findActivity().startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    value.onActivityNotFoundException(ex, context)
                }
            }
        }
    }

    companion object {
        private const val TAG = "Navigator"
    }
}
