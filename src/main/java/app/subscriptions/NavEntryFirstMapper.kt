/*
 * Always applies exitTransition with 2 and false to the scope, regardless of route.
 */
package app.subscriptions

import androidx.navigation.NavBackStackEntry
import app.slide.TransitionScope
import app.transitions.exitTransition

val navEntryFirstMapper = { scope: TransitionScope<NavBackStackEntry> ->
    exitTransition(scope, 2, false)
}
