/*
 * Queues toast requests for a UI collector. sendEvent launches the send on a main-thread scope, so
 * callers never suspend, and the buffered channel holds events until eventFlow is collected.
 */
package app.ui.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ToastManager {

    val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate
    )

    val events: Channel<ToastData> = Channel(Channel.BUFFERED)
    val eventFlow: Flow<ToastData> =
        events.receiveAsFlow()

    /** Sends a toast event through the channel. */
    fun sendEvent(toastData: ToastData) {
        scope.launch {
            events.send(toastData)
        }
    }
}
