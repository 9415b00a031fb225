/*
 * Wraps an index callback into a no-argument call passing the fixed index.
 */
package tormevan.app.ui.screens.tutorial

private class IndexCallback(
    private val onIndex: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onIndex(index)
    }
}
