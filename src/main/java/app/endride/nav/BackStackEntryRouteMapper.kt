/*
 * Supplies the enter transition for a destination by calling screenEnterTransition with the fixed
 * arguments 2 and false, whatever entry is arriving.
 */
package app.endride.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import transitions.screenEnterTransition

object BackStackEntryRouteMapper : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return screenEnterTransition(entry, 2, false)
    }
}
