/*
 * Wraps a lambda in a function object, and invoking the object runs the lambda.
 */
package tormevan.app.ui.screens.home.taxi

class ActionWrapper(val block: () -> Unit) : () -> Unit {
    override fun invoke() = block()
}
