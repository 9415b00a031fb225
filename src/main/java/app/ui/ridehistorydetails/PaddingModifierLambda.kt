/*
 * Supplies a route's enter transition by passing the transition scope to
 * RouteHelper.enterTransition with the arguments 4 and false.
 */
package app.ui.ridehistorydetails

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.RouteHelper

private object PaddingModifierLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): Any =
        RouteHelper.enterTransition(it, 4, false)
}
