/*
 * Wraps a no-argument action, so invoking this object runs it once.
 */
package app.bottomsheet

internal class InvokeUnitLambda(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
