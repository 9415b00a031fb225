package app.subscriptions

import androidx.navigation.NavBackStackEntry
import app.slide.TransitionScope
import app.transitions.exitTransition

// Only animates when heading to the FAQ screen
val faqRouteCurrentEntryMatcher = { scope: TransitionScope<NavBackStackEntry> ->
    if (scope.targetState.destination.route == "subscriptionsFaqRoute") exitTransition(scope, 5, false) else null
}
