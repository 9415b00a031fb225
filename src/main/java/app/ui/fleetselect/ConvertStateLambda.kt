/*
 * Supplies a navigation enter transition by passing the animated-content scope to
 * RouteHelper.enterTransition with the arguments 2 and false.
 */
package app.ui.fleetselect

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.RouteHelper

object ConvertStateLambda : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>) = RouteHelper.enterTransition(it, 2, false)
}
