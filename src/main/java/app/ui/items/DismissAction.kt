package app.ui.items

import ui.focus.j_2
import app.ui.textgesture.x0_2

internal class DismissAction(private val controller: j_2) :
    Function1<x0_2, Unit> {
    /**
     * The event is ignored, and every call passes false to controller.l.
     */
    override operator fun invoke(event: x0_2) = controller.l(false)
}
