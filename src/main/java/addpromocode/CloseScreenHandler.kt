/*
 * Keyboard action handler that ignores its scope and clears focus through the held focus manager
 * when the action fires.
 */
package addpromocode

import androidx.compose.ui.focus.FocusManager as j_2
import androidx.compose.foundation.text.KeyboardActionScope as x0_2

class CloseScreenHandler(
    private val controller: j_2
) : Function1<x0_2, Unit> {

    override fun invoke(scope: x0_2) {
        controller.clearFocus(false)
    }
}
