/*
 * Chooses the enter transition by the route being left: arriving from support, wallet or payment
 * method returns enterTransition(scope, 3, true), and arriving from anything else returns null.
 */
package startride

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import transitions.enterTransition

object BottomBarHiddenTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): Any? {
        // Checks initialState, the entry being left, whereas BottomBarHiddenRoutes checks
        // targetState.
        val destination = scope.initialState.destination
        return if (destination.route != "supportRoute/{argumentPlaceholder}"
            && destination.route != "walletRoute/{argumentPlaceholder}"
            && destination.route != "paymentMethodRoute/{argumentPlaceholder}"
        ) null else enterTransition(scope, 3, true)
    }
}
