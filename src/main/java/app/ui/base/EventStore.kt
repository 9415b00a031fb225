package app.ui.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A Compose screen's view model that, besides its [Container] state, sends one-off events to the
 * screen; [ObserveEvents] collects them.
 */
abstract class EventStore<STATE : Container.ContainerState> : ViewModel() {

    /** A one-off event for the screen. */
    interface Event

    /** Buffered: events sent while no screen collects wait here, and each reaches one collector. */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)

    val events: Flow<Event> = eventChannel.receiveAsFlow()

    suspend fun sendEvent(event: Event) {
        eventChannel.send(event)
    }
}
