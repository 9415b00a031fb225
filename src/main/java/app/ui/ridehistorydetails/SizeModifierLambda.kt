/*
 * Supplies a route's exit transition by passing the transition scope and the argument 5 to
 * RouteHelper.exitTransition.
 */
package app.ui.ridehistorydetails

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.RouteHelper

private object SizeModifierLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): Any =
        RouteHelper.exitTransition(it, 5)
}
