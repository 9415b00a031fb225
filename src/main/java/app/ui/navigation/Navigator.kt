package app.ui.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.Logger
import telemetry.Telemetry
import java.util.concurrent.CancellationException

class Navigator() {

    lateinit var navController: NavController

    /** Runs after the logout navigation, in [scope]. */
    var onLogout: suspend () -> Unit = {}

    /**
     * SupervisorJob keeps one failed launch from cancelling the others; Main.immediate runs
     * launches in place when already on the main thread.
     */
    val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main
            .immediate
    )

    /**
     * Buffered, so send suspends only when full; receiveAsFlow hands each command to exactly one
     * collector.
     */
    val commandChannel = Channel<NavigationCommand>(Channel.BUFFERED)

    val commandFlow = commandChannel.receiveAsFlow()

    /**
     * True means blank page, false means navigation drawer.
     */
    val eventChannel = Channel<Boolean>(Channel.BUFFERED)

    val eventFlow = eventChannel.receiveAsFlow()

    // Waits briefly, then retries after logging until the controller can be read.
    internal suspend fun currentBackStackEntryFlowSafely(): Flow<NavBackStackEntry> {
        try {
            delay(200)
            // Reading navController before it is set throws, which is caught and retried every 200
            // ms.
            return navController.currentBackStackEntryFlow
        } catch (exception: Exception) {
            // Cancellation is rethrown so cancelling the caller ends the retries.
            if (exception is CancellationException) {
                throw exception
            }
            Logger.error(exception)
            return currentBackStackEntryFlowSafely()
        }
    }

    @Suppress("TooGenericExceptionCaught", "RethrowCaughtException")
    internal suspend fun getSavedStateHandleFromBackStackEntrySafely(route: String): SavedStateHandle {
        try {
            delay(200)
            // Waits for a STARTED entry, then retries until the route is on the back stack.
            navController.currentBackStackEntryFlow
                .first { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
            return navController.getBackStackEntry(route).savedStateHandle
        } catch (exception: Exception) {
            if (exception is CancellationException) {
                throw exception
            }
            Logger.error(exception)
            return getSavedStateHandleFromBackStackEntrySafely(route)
        }
    }

    internal fun setResult(
        value: Any?,
        key: String,
        route: String?,
    ) {
        val loggerTag = "Navigator"
        // An absent route throws; a null route with no current entry stores nothing.
        val tempBackStackEntry = if (route != null) {
            navController.getBackStackEntry(route)
        } else {
            navController.currentBackStackEntry
        }

        tempBackStackEntry?.apply {
            val message = "setResult: key=$key, value=$value, route=${destination.route}"
            Logger.tag(loggerTag)
            Logger.log(message)
            Telemetry.getInstance().log("$loggerTag | $message")
            savedStateHandle[key] = value
        }
    }

    /** The name the rental home calls [resultsFor] by. */
    suspend fun resultHandle(route: String): SavedStateHandle = resultsFor(route)

    internal fun getBackStackEntry(route: String): SavedStateHandle {
        return navController.getBackStackEntry(route).savedStateHandle
    }

    /** The saved state of [route]'s back-stack entry, where screens opened from it leave their results. */
    fun route(route: String): SavedStateHandle = getBackStackEntry(route)

    /** The same, under the name the wallet's start reads it by. */
    fun getSavedStateHandle(route: String): SavedStateHandle = getBackStackEntry(route)

    internal fun navigateToBlankPage() {
        scope.launch {
            eventChannel.send(true)
        }
    }

    internal fun navigateToNavigationDrawer() {
        scope.launch {
            eventChannel.send(false)
        }
    }

    /** Hands [command] to the screen's command collector, as [sendEvent] does. */
    fun navigate(command: NavigationCommand) = sendEvent(command)

    /** The same, under the name the FAQ screen calls. */
    fun send(command: NavigationCommand) = sendEvent(command)

    /** The saved state of [route]'s back-stack entry, where the screens above it leave their results. */
    suspend fun resultsFor(route: String): SavedStateHandle = getSavedStateHandleFromBackStackEntrySafely(route)

    /** The non-null values left under [key] on the current entry, once it is started. */
    suspend fun results(key: String): Flow<Any> = currentBackStackEntryFlowSafely()
        .first { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
        .savedStateHandle.getStateFlow<Any?>(key, null).filterNotNull()

    /** A dialog's event: a cancelled dialog route is popped off the back stack. */
    fun post(event: events.DialogEvent) = sendEvent(NavigationCommand.PopBackStack)

    /** Shows a dialog's route (the profile's save error names it so). */
    fun show(navigationCommand: NavigationCommand) = sendEvent(navigationCommand)

    fun sendEvent(navigationCommand: NavigationCommand) {
        scope.launch {
            commandChannel.send(navigationCommand)
        }
    }
}
