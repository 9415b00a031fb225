/*
 * Navigation options block that sets launchSingleTop, so a destination already on top is not
 * launched again.
 */
package promocode

import androidx.navigation.NavOptionsBuilder

object SetFlagTrue : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
