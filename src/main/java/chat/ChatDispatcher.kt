package chat

/**
 * Runs an action of the support chat (a push hand-over, a reconnect) on the calling thread.
 */
object ChatDispatcher {
    fun dispatch(action: () -> Unit) {
        action()
    }
}
