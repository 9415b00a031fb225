/*
 * Holds an action and forwards every invoke call straight to it.
 */
package login

class ActionForwardLambdaC(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
