package valtalor

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import navigation.RouteHelper

internal object RideDetailsArgsMatcher : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // The same pattern check on the initial destination; non-matching routes get null, not a transition.
        return if (it.initialState.destination.route == "rideHistoryDetailsRoute/{argumentPlaceholder}") RouteHelper.enterTransition(it, 5, false) else null
    }
}
