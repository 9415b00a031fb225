package app.cydezo

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.RouteFactory
import com.onesignal.w3_2

object RateRideRouteMatcher : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // Gives a transition only when leaving the rate ride route. Any other origin yields null.
        return if (w3_2.u(scope.initialState.destination, "rateRideRoute/{argumentPlaceholder}")) RouteFactory.transition() else null
    }
}
