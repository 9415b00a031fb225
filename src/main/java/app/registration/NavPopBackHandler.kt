package app.registration

import app.ui.textgesture.TextGestureEvent
import ui.focus.Navigator

/**
 * Ignores the gesture event's contents; any event moves the focus to popAction.
 */
class NavPopBackHandler(private val popAction: Navigator) : (TextGestureEvent) -> Unit {
    override fun invoke(event: TextGestureEvent) {
        popAction.requestFocus()
    }
}
