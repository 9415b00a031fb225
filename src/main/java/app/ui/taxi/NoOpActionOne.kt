/*
 * Callback that does nothing, passed as the success handler for the taxi class request.
 */
package app.ui.taxi

object NoOpActionOne : Function0<Unit> {
    override operator fun invoke() {
    }
}
