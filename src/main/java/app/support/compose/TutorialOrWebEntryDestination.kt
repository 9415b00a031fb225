package app.support.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.transitions.DestinationBuilder

/**
 * Transition used when returning from the tutorial or web view route.
 *
 * Similar to [TutorialOrWebDestination] but checks the initial route.
 */
internal object TutorialOrWebEntryDestination : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // The initial state is checked, so this applies while support is re-entered from the route
        // being popped.
        val destination = scope.initialState.destination
        // Returns null when neither check passes, so other routes get no transition from this
        // object.
        return when {
            destination.route == "tutorialRoute/{argumentPlaceholder}" -> DestinationBuilder.buildEntry(
                scope,
                3,
                true
            )
            destination.route == "webViewRoute/{argumentPlaceholder}" -> DestinationBuilder.buildEntry(
                scope,
                5,
                false
            )
            else -> null
        }
    }
}
