/*
 * Picks the enter transition for a destination from the route it is being entered from. It returns
 * screenEnterTransition with 3 and true only when that initial route equals one of three exact
 * pattern strings; any other route, or a null route, gives null.
 */
package app.endride.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import transitions.screenEnterTransition

object EndRideDeepLinkMapper : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        val route = entry.initialState.destination
        // These are compared as raw pattern strings with their placeholders, so the match depends
        // on the destination and not on argument values.
        val isEndRideRoute = route.route == "supportRoute/{argumentPlaceholder}"
            || route.route == "rateRideRoute/{argumentPlaceholder}"
            || route.route == "cydeZoRoute/{argumentPlaceholder}"
        return if (!isEndRideRoute) null else screenEnterTransition(entry, 3, true)
    }
}
