/*
 * On any text gesture, sets uiState's focus state to false.
 */
package app.phoneconfirm

import app.ui.textgesture.TextGesture
import ui.focus.FocusOwnerCallbacks

class ClearErrorAction(private val uiState: FocusOwnerCallbacks) : (TextGesture) -> Unit {
    override fun invoke(event: TextGesture) {
        uiState.setFocusState(false)
    }
}
