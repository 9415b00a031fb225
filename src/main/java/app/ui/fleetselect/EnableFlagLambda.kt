/*
 * Navigation options block that turns on launchSingleTop for the navigation it configures.
 */
package app.ui.fleetselect

import androidx.navigation.NavOptionsBuilder

object EnableFlagLambda : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder) {
        it.launchSingleTop = true
    }
}
