/*
 * Enter transition chooser that calls RouteHelper.enterTransition with 3 and true only when the
 * screen being left is the scan code route, and returns null for any other origin.
 */
package addpromocode

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.RouteHelper

class ScanCodeDeepLinkResolver : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    companion object {
        val INSTANCE = ScanCodeDeepLinkResolver()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // This checks initialState, the entry being left, where the matcher checks targetState.
        return if (scope.initialState.destination.route == "scanCodeRoute/{argumentPlaceholder}") RouteHelper.enterTransition(
            scope,
            3,
            true
        ) else null
    }
}
