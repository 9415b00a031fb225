/*
 * Sets launchSingleTop on navigation options, so an already-top destination isn't stacked again.
 */
package tormevan.app.ui.screens.taxiwheretogo

import androidx.navigation.NavOptionsBuilder

private object EnableFlag : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
