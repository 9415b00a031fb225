/*
 * Supplies the loyalty exit transition by passing the scope to exitTransition with the fixed
 * argument 3.
 */
package loyalty

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import app.transitions.exitTransition

object LoyaltyNavEntryFilter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): Any? = exitTransition(scope, 3)
}
