package app.registration

import app.ui.textgesture.TextGestureEvent
import ui.focus.Navigator

/**
 * Ignores the gesture event's contents; any event triggers popBack.
 */
class NavPopBackHandler(private val popAction: Navigator) : (TextGestureEvent) -> Unit {
    override fun invoke(event: TextGestureEvent) {
        popAction.popBack()
    }
}
