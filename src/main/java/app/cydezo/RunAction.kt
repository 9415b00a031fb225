/*
 * Wraps a callback so that invoking the wrapper runs it once.
 */
package app.cydezo

class RunAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
