package app.subscriptions

import androidx.navigation.NavBackStackEntry
import app.slide.TransitionScope
import app.transitions.enterTransition

// Only animates when coming back from the FAQ screen
val faqRouteMatcher = { scope: TransitionScope<NavBackStackEntry> ->
    if (scope.initialState.destination.route == "subscriptionsFaqRoute") enterTransition(scope, 4) else null
}
