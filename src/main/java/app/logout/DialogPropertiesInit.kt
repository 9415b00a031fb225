package app.logout

import androidx.navigation.NavOptionsBuilder

/**
 * Only sets launchSingleTop to true and leaves everything else unchanged.
 */
object DialogPropertiesInit : (NavOptionsBuilder) -> Unit {
    override fun invoke(state: NavOptionsBuilder) {
        state.launchSingleTop = true
    }
}
