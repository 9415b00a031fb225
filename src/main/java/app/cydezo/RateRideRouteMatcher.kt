/*
 * Returns EnterTransition.None when the transition starts from the rate-ride route pattern, and
 * null for every other initial route.
 */
package app.cydezo

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.EnterTransition

object RateRideRouteMatcher : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return if (scope.initialState.destination.route == "rateRideRoute/{argumentPlaceholder}") EnterTransition.None else null
    }
}
