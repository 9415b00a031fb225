/*
 * Enter transition chooser that always delegates to RouteHelper.enterTransition with 4 and false,
 * whatever the origin or destination route.
 */
package addpromocode

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.RouteHelper

class ScanCodeRouteArgsFactory : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    companion object {
        val INSTANCE = ScanCodeRouteArgsFactory()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return RouteHelper.enterTransition(
            scope,
            4,
            false
        )
    }
}
