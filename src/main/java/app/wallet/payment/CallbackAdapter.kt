/*
 * Wraps a no-argument callback in a function object that forwards calls.
 */
package app.wallet.payment

internal class CallbackAdapter(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
