package app.scancode.ui

import app.ui.transitions.RouteHelper
import app.slide.q_2
import kotlin.jvm.internal.Lambda

object ScanCodeLayoutLambda : Lambda<Any?>(1), Function1<q_2, Any?> {
    override fun invoke(p1: q_2): Any? {
        // Delegates to RouteHelper.exitTransition with the fixed argument 3.
        return RouteHelper.exitTransition(p1, 3)
    }
}
