/*
 * Handles a text gesture event by calling setFocusState(false) on the held callbacks, without
 * reading the event's contents.
 */
package app.registration

import app.ui.textgesture.TextGestureEvent
import ui.focus.FocusOwnerCallbacks

class NavSkipHandler(private val navController: FocusOwnerCallbacks) : (TextGestureEvent) -> Unit {
    override fun invoke(event: TextGestureEvent) {
        navController.setFocusState(false)
    }
}
