package home

import androidx.navigation.NavBackStackEntry
import app.slide.q_2
import com.onesignal.w3_2
import transitions.RouteFactory

/**
 * Returns RouteFactory.create() when the destination matches a listed route, otherwise null.
 * BottomBarRouteExclusionWithArgs holds the same route list, so add or remove a route in both
 * places.
 */
internal object BottomBarRouteExclusion : Function1<q_2, Any?> {
    override fun invoke(screenScope: q_2): Any? {
        // The cast throws ClassCastException if e() returns anything other than a
        // NavBackStackEntry.
        val destination = (screenScope.e() as NavBackStackEntry).destination
        if (w3_2.u(destination, "scanCodeRoute/{argumentPlaceholder}") ||
            w3_2.u(destination, "sharePromoCodeRoute") ||
            w3_2.u(destination, "selectFleetRoute") ||
            w3_2.u(destination, "supportRoute/{argumentPlaceholder}") ||
            w3_2.u(destination, "profileRoute") ||
            w3_2.u(destination, "tutorialRoute/{argumentPlaceholder}") ||
            w3_2.u(destination, "subscriptionsRoute/{argumentPlaceholder}") ||
            w3_2.u(destination, "rideHistoryListRoute/{argumentPlaceholder}") ||
            w3_2.u(destination, "walletRoute/{argumentPlaceholder}") ||
            w3_2.u(destination, "startRideRoute/{argumentPlaceholder}") ||
            w3_2.u(destination, "rateRideRoute/{argumentPlaceholder}") ||
            w3_2.u(destination, "calendarRoute/{argumentPlaceholder}") ||
            w3_2.u(destination, "paymentMethodRoute/{argumentPlaceholder}") ||
            w3_2.u(destination, "endRideRoute/{argumentPlaceholder}") ||
            w3_2.u(destination, "loyaltyRoute")
        ) {
            return RouteFactory.create()
        }
        return null
    }
}
