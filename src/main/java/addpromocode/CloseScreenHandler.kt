package addpromocode

import ui.focus.j_2
import app.ui.textgesture.x0_2

class CloseScreenHandler(
    private val controller: j_2
) : Function1<x0_2, Unit> {

    /**
     * The scope argument is ignored; every call passes false to controller.l.
     */
    override fun invoke(scope: x0_2) {
        controller.l(false)
    }
}
