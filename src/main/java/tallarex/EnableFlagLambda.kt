/*
 * Navigation options block that sets launchSingleTop, so navigating to a destination already on
 * top of the back stack reuses it instead of stacking a copy.
 */
package tallarex

import androidx.navigation.NavOptionsBuilder

internal object EnableFlagLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
