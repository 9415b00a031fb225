package home

import androidx.navigation.NavBackStackEntry
import app.slide.q_2
import com.onesignal.w3_2
import transitions.RouteHelper

/**
 * Same route list as BottomBarRouteExclusion, so keep both in step. Here a match returns
 * RouteHelper.withArgs(screenScope, 3, true), otherwise null.
 */
internal object BottomBarRouteExclusionWithArgs : Function1<q_2, Any?> {
    override fun invoke(screenScope: q_2): Any? {
        // The cast throws ClassCastException if b() returns anything other than a
        // NavBackStackEntry.
        val destination = (screenScope.b() as NavBackStackEntry).destination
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
            return RouteHelper.withArgs(screenScope, 3, true)
        }
        return null
    }
}
