/*
 * Wraps a no-argument action; each invocation runs it once, unchanged.
 */
package login

class ActionForwardLambda(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action()
}
