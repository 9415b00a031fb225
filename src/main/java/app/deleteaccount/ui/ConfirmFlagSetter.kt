package app.deleteaccount.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Only sets launchSingleTop on the builder to true; nothing else changes.
 */
object ConfirmFlagSetter : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
