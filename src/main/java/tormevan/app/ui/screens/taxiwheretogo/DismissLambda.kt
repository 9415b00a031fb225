package tormevan.app.ui.screens.taxiwheretogo

import ui.focus.j_2

/**
 * Takes no input and always calls l(false) on the given target.
 */
private class DismissCallback(
    private val target: j_2,
) : () -> Unit {
    override fun invoke() {
        target.l(false)
    }
}
