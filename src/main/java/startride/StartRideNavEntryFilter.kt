/*
 * Supplies the start-ride exit transition by passing the scope to RouteHelper.exitTransition with
 * the fixed argument 3.
 */
package startride

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import transitions.RouteHelper

object StartRideNavEntryFilter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): Any? = RouteHelper.exitTransition(scope, 3)
}
