/*
 * Supplies a navigation exit transition by handing the current transition scope to
 * RouteHelper.exitTransition with the fixed argument 3.
 */
package promocode

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.RouteHelper

object ApplyIntOption : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>) = RouteHelper.exitTransition(it, 3)
}
