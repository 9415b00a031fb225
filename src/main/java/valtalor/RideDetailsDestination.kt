/*
 * Supplies a navigation exit transition for every target destination by passing the transition
 * scope to RouteHelper.exitTransition, with no route check.
 */
package valtalor

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import navigation.RouteHelper

internal object RideDetailsDestination : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return RouteHelper.exitTransition(it, 3)
    }
}
