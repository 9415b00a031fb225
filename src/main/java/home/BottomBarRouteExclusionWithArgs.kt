/*
 * Picks an enter transition from the screen being navigated away from, using the same fifteen
 * route strings as BottomBarRouteExclusion. A match delegates to RouteHelper with the scope and
 * fixed arguments. Anything else, including a null route, gives null.
 */
package home

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import transitions.RouteHelper

/**
 * Same route list as BottomBarRouteExclusion, so keep both in step. Here a match returns
 * RouteHelper.enterTransition(screenScope, 3, true), otherwise null.
 */
internal object BottomBarRouteExclusionWithArgs : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(screenScope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // This reads initialState, the entry being left, rather than targetState. So the check is
        // on where navigation comes from, such as leaving walletRoute for any other screen.
        val destination = screenScope.initialState.destination.route
        // As in BottomBarRouteExclusion, the match is exact, so a template registered with a
        // different placeholder name would fall through to null.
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
            // The scope is passed on unchanged, so RouteHelper sees both the initial and the
            // target entry.
            return RouteHelper.enterTransition(screenScope, 3, true)
        }
        return null
    }
}
