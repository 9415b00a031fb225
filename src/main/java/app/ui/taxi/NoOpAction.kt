/*
 * Callback that does nothing, for required but unused actions.
 */
package app.ui.taxi

data object NoOpAction : () -> Unit {
    override fun invoke() {}
}
