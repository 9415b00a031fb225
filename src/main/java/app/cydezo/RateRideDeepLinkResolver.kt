/*
 * Transition callback that always returns RouteHelper's exit transition for the given scope, with
 * argument 3.
 */
package app.cydezo

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.RouteHelper

object RateRideDeepLinkResolver : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? =
        RouteHelper.exitTransition(scope, 3)
}
