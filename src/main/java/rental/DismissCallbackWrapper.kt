/*
 * Wraps a dismiss callback as a function object that runs it.
 */
package rental

internal class DismissCallbackWrapper(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
