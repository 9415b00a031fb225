package app.scancode.ui

import app.ui.transitions.RouteHelper
import app.slide.q_2
import kotlin.jvm.internal.Lambda

object ScanCodeSemanticsLambda : Lambda<Any?>(1), Function1<q_2, Any?> {
    override fun invoke(p1: q_2): Any? {
        // Delegates to RouteHelper.enterTransition with the fixed arguments 2 and false.
        return RouteHelper.enterTransition(p1, 2, false)
    }
}
