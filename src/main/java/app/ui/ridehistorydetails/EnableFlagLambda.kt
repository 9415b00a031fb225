package app.ui.ridehistorydetails

import androidx.navigation.NavOptionsBuilder

/**
 * Sets launchSingleTop to true on the object passed in.
 */
private object EnableFlagLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        it.launchSingleTop = true
    }
}
