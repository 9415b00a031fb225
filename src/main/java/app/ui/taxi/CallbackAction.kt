/*
 * Wraps a no-argument callback so it can be passed as a function value.
 */
package app.ui.taxi

class CallbackAction(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
