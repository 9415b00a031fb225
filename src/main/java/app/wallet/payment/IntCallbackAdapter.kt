/*
 * Binds a fixed index so an Int callback runs without arguments.
 */
package app.wallet.payment

internal class IntCallbackAdapter(
    private val callback: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        callback(index)
    }
}
