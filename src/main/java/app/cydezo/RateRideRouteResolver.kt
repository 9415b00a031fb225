/*
 * Returns RouteHelper's enter transition, with arguments 3 and true, only when navigating to the
 * rate-ride route pattern; every other target gets null.
 */
package app.cydezo

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.RouteHelper

object RateRideRouteResolver : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return if (scope.targetState.destination.route == "rateRideRoute/{argumentPlaceholder}") {
            RouteHelper.enterTransition(scope, 3, true)
        } else {
            null
        }
    }
}
