/*
 * Navigation options that stop a second copy from landing on top, and pop back through
 * joinFleetRoute inclusively via FlagEnabler.
 */
package tormevan.app.ui.screens.garravex

import androidx.navigation.NavOptionsBuilder

data object JoinFleetRouteBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(routeBuilder: NavOptionsBuilder) {
        routeBuilder.launchSingleTop = true
        routeBuilder.popUpTo("joinFleetRoute", FlagEnabler)
    }
}
