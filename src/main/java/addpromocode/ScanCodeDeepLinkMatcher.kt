/*
 * Exit transition chooser that returns fixedExitTransition only when the destination being opened
 * is the scan code route, and null for any other target.
 */
package addpromocode

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import transitions.fixedExitTransition

class ScanCodeDeepLinkMatcher : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    companion object {
        val INSTANCE = ScanCodeDeepLinkMatcher()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // The route is compared as the exact template string, placeholder included, so it must
        // match how the scan code destination was registered.
        return if (scope.targetState.destination.route == "scanCodeRoute/{argumentPlaceholder}") fixedExitTransition() else null
    }
}
