package login

import androidx.compose.ui.focus.FocusManager
import app.ui.textgesture.TextGesture

class DismissDialogLambda(
    private val dialogState: FocusManager,
) : (TextGesture) -> Unit {
    override fun invoke(
        offset: TextGesture,
    ) {
        // The offset is ignored; every call passes false to dialogState.clearFocus.
        dialogState.clearFocus(false)
    }
}
