package tormevan.app.ui.screens.taxiwheretogo

import ui.focus.r_2

/**
 * Runs exactly one of the two callbacks, chosen by the value passed in.
 */
private class BranchCallback(
    private val whenTrue: r_2,
    private val whenFalse: r_2,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            whenTrue.a()
        } else {
            whenFalse.a()
        }
    }
}
