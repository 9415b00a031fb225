package app.endride.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.onesignal.w3_2
import transitions.fixedExitTransition

/**
 * Checks the destination being navigated to. Null lets the NavHost default exit transition apply.
 * fixedExitTransition is used only for the three listed patterns.
 */
object EndRideRouteMatcher : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        val route = entry.targetState.destination
        val isEndRideRoute = w3_2.u(route, "supportRoute/{argumentPlaceholder}")
            || w3_2.u(route, "rateRideRoute/{argumentPlaceholder}")
            || w3_2.u(route, "cydeZoRoute/{argumentPlaceholder}")
        return if (!isEndRideRoute) null else fixedExitTransition()
    }
}
