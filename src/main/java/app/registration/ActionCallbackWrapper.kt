/*
 * Wraps a no-argument action so that invoking the wrapper simply runs it.
 */
package app.registration

class ActionCallbackWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
