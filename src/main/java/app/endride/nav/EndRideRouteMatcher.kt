/*
 * Picks the exit transition for a destination from the route being navigated to. It returns
 * fixedExitTransition only when the target route equals one of three exact pattern strings, and
 * null for any other or null route.
 */
package app.endride.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import transitions.fixedExitTransition

object EndRideRouteMatcher : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // targetState is the entry being navigated to, the mirror of the initialState check used
        // on enter.
        val route = entry.targetState.destination
        val isEndRideRoute = route.route == "supportRoute/{argumentPlaceholder}"
            || route.route == "rateRideRoute/{argumentPlaceholder}"
            || route.route == "cydeZoRoute/{argumentPlaceholder}"
        return if (!isEndRideRoute) null else fixedExitTransition()
    }
}
