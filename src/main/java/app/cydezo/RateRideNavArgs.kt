/*
 * Transition callback that always returns RouteHelper's enter transition for the scope, with
 * arguments 2 and false.
 */
package app.cydezo

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.RouteHelper

object RateRideNavArgs : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? =
        RouteHelper.enterTransition(scope, 2, false)
}
