/*
 * Sets single-top launching so navigating doesn't stack a duplicate top destination.
 */
package app.ui.idverification

import androidx.navigation.NavOptionsBuilder

object EnableFlagAction : (NavOptionsBuilder) -> Unit {

    override fun invoke(input: NavOptionsBuilder) {
        input.launchSingleTop = true
    }
}
