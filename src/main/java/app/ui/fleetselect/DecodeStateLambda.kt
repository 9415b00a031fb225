/*
 * Supplies a navigation exit transition by passing the animated-content scope to
 * RouteHelper.exitTransition with the argument 3.
 */
package app.ui.fleetselect

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.RouteHelper

object DecodeStateLambda : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>) = RouteHelper.exitTransition(it, 3)
}
