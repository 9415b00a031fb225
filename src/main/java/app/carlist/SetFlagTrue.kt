/*
 * Sets launchSingleTop, so navigating does not stack a duplicate top destination.
 */
package app.carlist

import androidx.navigation.NavOptionsBuilder

class SetFlagTrue : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(state: NavOptionsBuilder) {
        state.launchSingleTop = true
    }
}
