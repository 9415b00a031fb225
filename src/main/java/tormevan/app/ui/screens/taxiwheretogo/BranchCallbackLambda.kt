/*
 * Moves keyboard focus to one of two requesters by a Boolean: true focuses whenTrue, false focuses
 * whenFalse.
 */
package tormevan.app.ui.screens.taxiwheretogo

import androidx.compose.ui.focus.FocusRequester

internal class BranchCallback(
    private val whenTrue: FocusRequester,
    private val whenFalse: FocusRequester,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            whenTrue.requestFocus()
        } else {
            whenFalse.requestFocus()
        }
    }
}
