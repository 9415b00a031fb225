/*
 * Transition callback that passes the scope to RouteHelper.enterTransition with 4 and false,
 * returning its result.
 */
package zy

import androidx.navigation.NavBackStackEntry
import app.slide.TransitionScope
import app.ui.navigation.RouteHelper

object DecodeFlagMapper : (TransitionScope<NavBackStackEntry>) -> Any {
    override fun invoke(scope: TransitionScope<NavBackStackEntry>): Any {
        return RouteHelper.enterTransition(scope,4,false)
    }
}
