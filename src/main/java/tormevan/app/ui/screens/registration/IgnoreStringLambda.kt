package tormevan.app.ui.screens.registration

/**
 * Passing this where a (String) -> Unit is expected discards every value.
 */
class IgnoreStringLambda : (String) -> Unit {
    override fun invoke(input: String) {
        // The input is ignored.
    }
}
