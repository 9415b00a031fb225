/*
 * Supplies a navigation transition by passing the animation scope to DestinationBuilder.buildEntry
 * with the fixed arguments 2 and false, returning the result untyped.
 */
package app.support.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.transitions.DestinationBuilder

/**
 * Default enter transition for the support screen.
 */
internal object DefaultEntryDestination : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return DestinationBuilder.buildEntry(scope, 2, false)
    }
}
