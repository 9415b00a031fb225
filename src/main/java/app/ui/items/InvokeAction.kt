/*
 * Wraps a no-argument lambda as a Function0 that simply calls it.
 */
package app.ui.items

internal class InvokeAction(private val action: () -> Unit) : Function0<Unit> {
    override operator fun invoke() = action()
}
