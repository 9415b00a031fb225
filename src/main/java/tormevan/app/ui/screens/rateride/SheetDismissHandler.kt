/*
 * A keyboard-action handler that clears focus on the given FocusManager with force set to false
 * and ignores the action scope.
 */
package tormevan.app.ui.screens.rateride

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

private class SheetDismissHandler(
    private val sheetState: FocusManager
) : (KeyboardActionScope) -> Unit {

    override fun invoke(gesture: KeyboardActionScope) {
        sheetState.clearFocus(false)
    }
}
