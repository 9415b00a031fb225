/*
 * Supplies a navigation transition by passing the animation scope to DestinationBuilder.buildExit
 * with the fixed argument 3, returning the result untyped; it holds no state.
 */
package app.support.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.transitions.DestinationBuilder

/**
 * Exit transition for the support screen.
 */
internal object EntryDestination : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return DestinationBuilder.buildExit(scope, 3)
    }
}
