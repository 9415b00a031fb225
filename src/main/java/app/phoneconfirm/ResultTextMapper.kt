package app.phoneconfirm

import app.slide.TransitionScope
import app.ui.navigation.RouteHelper

object ResultTextMapper : (TransitionScope) -> Any? {
    override fun invoke(scope: TransitionScope): Any? {
        // Reads argument index 4 with false as the default; ResultCodeMapper reads index 5.
        return RouteHelper.resultText(scope, index = 4, defaultValue = false)
    }
}
