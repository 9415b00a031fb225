package tormevan.app.ui.screens.registration

/**
 * Passing this where a (String) -> Unit is expected discards every value.
 */
class IgnoreStringAction : (String) -> Unit {
    override fun invoke(action: String) {
        // The input is ignored.
    }
}
