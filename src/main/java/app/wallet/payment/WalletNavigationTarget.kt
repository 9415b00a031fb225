/*
 * Supplies one fixed enter transition, a slide-in with arguments 2 and false, whatever route is
 * involved.
 */
package app.wallet.payment

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import transitions.slideInTransition

object WalletNavigationTarget : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        scope.slideInTransition(2, false)
}
