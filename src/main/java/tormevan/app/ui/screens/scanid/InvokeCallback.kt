/*
 * Wraps a no-argument action as a Function0 that runs it when invoked.
 */
package tormevan.app.ui.screens.scanid

class InvokeCallback(
    private val action: () -> Unit
) : Function0<Unit> {
    override fun invoke() = action()
}
