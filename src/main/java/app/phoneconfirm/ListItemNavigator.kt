/*
 * On a text gesture, moves focus to the item after currentIndex, so currentIndex + 1 must be an
 * index within items.
 */
package app.phoneconfirm

import app.ui.textgesture.TextGesture
import ui.focus.Navigator

class ListItemNavigator(
    private val currentIndex: Int,
    private val items: List<Navigator>,
) : (TextGesture) -> Unit {
    override fun invoke(event: TextGesture) {
        items[currentIndex + 1].requestFocus()
    }
}
