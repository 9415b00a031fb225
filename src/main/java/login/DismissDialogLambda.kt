package login

import ui.focus.j_2
import app.ui.textgesture.x0_2

class DismissDialogLambda(
    private val dialogState: j_2,
) : (x0_2) -> Unit {
    override fun invoke(
        offset: x0_2,
    ) {
        // The offset is ignored; every call passes false to dialogState.l.
        dialogState.l(false)
    }
}
