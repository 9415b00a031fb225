/*
 * Clears the focus manager's focus when invoked, calling clearFocus with false.
 */
package tormevan.app.ui.screens.taxiwheretogo

import androidx.compose.ui.focus.FocusManager

private class DismissCallback(
    private val target: FocusManager,
) : () -> Unit {
    override fun invoke() {
        target.clearFocus(false)
    }
}
