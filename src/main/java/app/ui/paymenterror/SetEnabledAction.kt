/*
 * Navigation options block that sets launchSingleTop, so an on-top destination is reused, not
 * duplicated.
 */
package app.ui.paymenterror

import androidx.navigation.NavOptionsBuilder

// EN: Sets NavOptionsBuilder.launchSingleTop to true.
object SetEnabledAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(state: NavOptionsBuilder) {
        state.launchSingleTop = true
    }
}
