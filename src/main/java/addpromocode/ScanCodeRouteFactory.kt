/*
 * Exit transition chooser that always delegates to RouteHelper.exitTransition with 5, without
 * checking either route, unlike the scan code matcher.
 */
package addpromocode

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.RouteHelper

class ScanCodeRouteFactory : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    companion object {
        val INSTANCE = ScanCodeRouteFactory()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return RouteHelper.exitTransition(
            scope,
            5
        )
    }
}
