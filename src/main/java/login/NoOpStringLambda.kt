/*
 * Singleton string callback that ignores its input and does nothing.
 */
package login

object NoOpStringLambda : (String) -> Unit {
    override fun invoke(
        input: String,
    ) {
    }
}
