/*
 * Supplies the exit transition for a destination by always returning screenExitTransition with the
 * fixed argument 3, whatever the target route.
 */
package app.endride.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import transitions.screenExitTransition

object EndRideRouteArgsMapper : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return screenExitTransition(entry, 3)
    }
}
