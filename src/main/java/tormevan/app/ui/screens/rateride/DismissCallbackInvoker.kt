/*
 * Wraps an action as a function object, and each invoke runs it once.
 */
package tormevan.app.ui.screens.rateride

private class DismissCallbackInvoker(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
