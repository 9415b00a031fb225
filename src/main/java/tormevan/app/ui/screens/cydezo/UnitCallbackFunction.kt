/*
 * Wraps a no-argument lambda as a class and forwards each invocation to it unchanged.
 */
package tormevan.app.ui.screens.cydezo

class UnitCallbackFunction(
    private val onInvoke: () -> Unit,
) : () -> Unit {
    override fun invoke() = onInvoke()
}
