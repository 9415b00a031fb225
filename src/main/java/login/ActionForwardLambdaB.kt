/*
 * Function object that runs the wrapped action once per invocation, returning Unit.
 */
package login

class ActionForwardLambdaB(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
