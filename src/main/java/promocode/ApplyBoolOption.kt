/*
 * Supplies a navigation enter transition by passing the current transition scope to
 * RouteHelper.enterTransition with the fixed arguments 2 and false.
 */
package promocode

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.RouteHelper

object ApplyBoolOption : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>) = RouteHelper.enterTransition(it, 2, false)
}
