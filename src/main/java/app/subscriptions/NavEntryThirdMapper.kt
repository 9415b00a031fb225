/*
 * Always applies enterTransition with 3 to the scope, regardless of route.
 */
package app.subscriptions

import androidx.navigation.NavBackStackEntry
import app.slide.TransitionScope
import app.transitions.enterTransition

val navEntryThirdMapper = { scope: TransitionScope<NavBackStackEntry> ->
    enterTransition(scope, 3)
}
