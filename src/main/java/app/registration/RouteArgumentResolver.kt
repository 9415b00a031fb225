package app.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.RouteHelper

/**
 * Same pattern list as ScanIdRouteResolver but reads the initial state; only scanId gets 3 with true, the
 * others get 5 with false, and unknown destinations yield null.
 */
object RouteArgumentResolver : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val destination = scope.initialState.destination.route
        return when {
            destination == "phoneConfirmationRoute/{argumentPlaceholder}"       -> RouteHelper.enterTransition(scope, 5, false)
            destination == "chooseCountryRoute"                                  -> RouteHelper.enterTransition(scope, 5, false)
            destination == "webViewRoute/{argumentPlaceholder}"                  -> RouteHelper.enterTransition(scope, 5, false)
            destination == "scanId"                                              -> RouteHelper.enterTransition(scope, 3, true)
            else -> null
        }
    }
}
