/*
 * Reusable nav-options block; with single-top set, navigating to the current top destination adds
 * no second copy.
 */
package app.garravex.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Sets [NavOptionsBuilder.launchSingleTop] to `true`.
 */
object EnableFlagSetter : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
