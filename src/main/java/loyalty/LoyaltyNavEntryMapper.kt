/*
 * Supplies the loyalty enter transition by passing the scope to enterTransition with the fixed
 * arguments 2 and false.
 */
package loyalty

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import transitions.enterTransition

object LoyaltyNavEntryMapper : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = enterTransition(scope, 2, false)
}
