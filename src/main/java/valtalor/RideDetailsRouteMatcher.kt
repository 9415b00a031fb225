/*
 * Supplies an exit transition only when the target is the ride details route, matched by exact
 * string equality on the route template.
 */
package valtalor

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import navigation.RouteHelper

internal object RideDetailsRouteMatcher : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // Any other target, including one whose route is null, yields null rather than a
        // transition.
        return if (it.targetState.destination.route == "rideHistoryDetailsRoute/{argumentPlaceholder}") RouteHelper.exitTransition(it, 4) else null
    }
}
