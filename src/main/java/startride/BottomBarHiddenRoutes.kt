/*
 * Chooses the exit transition by the target route: leaving toward the support, wallet or payment
 * method route yields noExitTransition(), and any other target yields null.
 */
package startride

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import transitions.noExitTransition

object BottomBarHiddenRoutes : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): Any? {
        val destination = scope.targetState.destination
        // Routes are compared as raw template strings such as walletRoute/{argumentPlaceholder}; a
        // null route differs from all three and so returns null.
        return if (destination.route != "supportRoute/{argumentPlaceholder}"
            && destination.route != "walletRoute/{argumentPlaceholder}"
            && destination.route != "paymentMethodRoute/{argumentPlaceholder}"
        ) null else noExitTransition()
    }
}
