package app.phoneconfirm

import app.slide.TransitionScope
import app.ui.navigation.RouteHelper

object ResultCodeMapper : (TransitionScope) -> Any? {
    override fun invoke(scope: TransitionScope): Any? {
        // Reads argument index 5, next to the index 4 read by ResultTextMapper.
        return RouteHelper.resultCode(scope, index = 5)
    }
}
