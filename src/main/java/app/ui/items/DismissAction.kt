package app.ui.items

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class DismissAction(private val controller: FocusManager) :
    Function1<KeyboardActionScope, Unit> {
    /**
     * The event is ignored, and every call passes false to controller.clearFocus.
     */
    override operator fun invoke(event: KeyboardActionScope) = controller.clearFocus(false)
}
