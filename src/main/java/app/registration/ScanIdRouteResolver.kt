package app.registration

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.RouteHelper

/**
 * Picks a route from the route of the target state; the first three patterns all get
 * exitTransition(scope, 4), and unknown destinations yield null.
 */
object ScanIdRouteResolver : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val destination = scope.targetState.destination.route
        return when {
            destination == "phoneConfirmationRoute/{argumentPlaceholder}"       -> RouteHelper.exitTransition(scope, 4)
            destination == "chooseCountryRoute"                                  -> RouteHelper.exitTransition(scope, 4)
            destination == "webViewRoute/{argumentPlaceholder}"                  -> RouteHelper.exitTransition(scope, 4)
            destination == "scanId"                                              -> ExitTransition.None
            else -> null
        }
    }
}
