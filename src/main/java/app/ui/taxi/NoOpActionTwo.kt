/*
 * Callback that does nothing, passed as the finished handler for the taxi class request.
 */
package app.ui.taxi

object NoOpActionTwo : Function0<Unit> {
    override operator fun invoke() {
    }
}
