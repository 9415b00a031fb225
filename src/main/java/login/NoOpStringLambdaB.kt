/*
 * Stateless singleton (String) -> Unit that discards every value it receives.
 */
package login

object NoOpStringLambdaB : (String) -> Unit {
    override fun invoke(
        emailOrPhone: String,
    ) {
    }
}
