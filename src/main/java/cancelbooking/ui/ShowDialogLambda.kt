/*
 * Holds the navigation options for showing the dialog; launchSingleTop stops a second copy from
 * stacking on top of one already there.
 */
package cancelbooking.ui

import androidx.navigation.NavOptionsBuilder

object ShowDialogLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.launchSingleTop = true
    }
}
