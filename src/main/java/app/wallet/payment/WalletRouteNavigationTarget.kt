/*
 * Supplies one fixed exit transition, a slide-out with argument 3, whatever route is involved.
 */
package app.wallet.payment

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import transitions.slideOutTransition

object WalletRouteNavigationTarget : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        scope.slideOutTransition(3)
}
