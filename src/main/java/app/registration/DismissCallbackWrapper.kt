/*
 * Wraps a no-argument callback, and each invoke call runs the wrapped action once.
 */
package app.registration

class DismissCallbackWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
