package app.support.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.transitions.DestinationBuilder
import transitions.fixedExitTransition

/**
 * Transition used when leaving for the tutorial or web view route.
 *
 * Checks the target route and returns the matching transition,
 * or null if the route doesn't match.
 */
internal object TutorialOrWebDestination : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // The target state is checked, so this applies while support is being left.
        val destination = scope.targetState.destination
        // Branches are tried in order, and the first check that passes picks the transition. Null
        // is returned when neither passes.
        return when {
            destination.route == "tutorialRoute/{argumentPlaceholder}" -> fixedExitTransition()
            // Web view exit goes through DestinationBuilder, but tutorial exit comes from
            // RouteFactory.
            destination.route == "webViewRoute/{argumentPlaceholder}" -> DestinationBuilder.buildExit(scope, 4)
            else -> null
        }
    }
}
