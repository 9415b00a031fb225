package app.phoneconfirm

import androidx.navigation.NavBackStackEntry
import app.slide.TransitionScope
import app.ui.navigation.RouteHelper

object ResultTextMapper : (TransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: TransitionScope<NavBackStackEntry>): Any? {
        // Slides in from direction 4 (start) with no fade; ResultCodeMapper slides out in direction 5.
        return RouteHelper.enterTransition(scope, 4, false)
    }
}
