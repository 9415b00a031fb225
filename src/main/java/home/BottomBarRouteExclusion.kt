/*
 * Picks an exit transition from the screen being navigated to. When the target entry's route is
 * one of fifteen listed route strings, it returns a fixed exit transition. Any other route, or a
 * null route, gives null.
 */
package home

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import transitions.fixedExitTransition

/**
 * Returns fixedExitTransition() when the destination matches a listed route, otherwise null.
 * BottomBarRouteExclusionWithArgs holds the same route list, so add or remove a route in both
 * places.
 */
internal object BottomBarRouteExclusion : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(screenScope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // targetState is the incoming entry, and its route is the registered template such as
        // "walletRoute/{argumentPlaceholder}", not a path with real values filled in.
        val destination = screenScope.targetState.destination.route
        // Matching uses exact string equality, so each route must be listed with its placeholder
        // suffix exactly as it was registered; plain "walletRoute" would not match.
        if (destination == "scanCodeRoute/{argumentPlaceholder}" ||
            destination == "sharePromoCodeRoute" ||
            destination == "selectFleetRoute" ||
            destination == "supportRoute/{argumentPlaceholder}" ||
            destination == "profileRoute" ||
            destination == "tutorialRoute/{argumentPlaceholder}" ||
            destination == "subscriptionsRoute/{argumentPlaceholder}" ||
            destination == "rideHistoryListRoute/{argumentPlaceholder}" ||
            destination == "walletRoute/{argumentPlaceholder}" ||
            destination == "startRideRoute/{argumentPlaceholder}" ||
            destination == "rateRideRoute/{argumentPlaceholder}" ||
            destination == "calendarRoute/{argumentPlaceholder}" ||
            destination == "paymentMethodRoute/{argumentPlaceholder}" ||
            destination == "endRideRoute/{argumentPlaceholder}" ||
            destination == "loyaltyRoute"
        ) {
            return fixedExitTransition()
        }
        return null
    }
}
