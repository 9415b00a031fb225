package app.phoneconfirm

import androidx.navigation.NavBackStackEntry
import app.slide.TransitionScope
import app.ui.navigation.RouteHelper

object ResultCodeMapper : (TransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: TransitionScope<NavBackStackEntry>): Any? {
        // Slides out in direction 5 (end); ResultTextMapper slides in from direction 4 (start).
        return RouteHelper.exitTransition(scope, 5)
    }
}
