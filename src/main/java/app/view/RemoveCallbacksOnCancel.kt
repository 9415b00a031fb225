/*
 * A completion handler that, for any cause including null, removes the pending callback from the
 * host's view.
 */
package app.view

internal class RemoveCallbacksOnCancel(
    private val host: ViewHost,
    private val callback: PendingCallback,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        this.host.view.removeCallbacks(callback)
    }
}
