/*
 * Gesture callback that ignores the incoming event and only clears focus by calling
 * setFocusState(false) on the held callbacks.
 */
package app.profile.compose

import ui.focus.FocusOwnerCallbacks
import app.ui.textgesture.TextGestureEvent as GestureEvent

internal class HideSheetLambda(
    private val sheetState: FocusOwnerCallbacks
) : (GestureEvent) -> Unit {
    override fun invoke(event: GestureEvent) {
        sheetState.setFocusState(false)
    }
}
