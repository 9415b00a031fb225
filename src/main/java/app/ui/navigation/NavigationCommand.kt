/*
 * Describes navigation requests as plain values; Navigator hands each one to its buffered command
 * channel for a collector to carry out. Results travel as a string key with a Serializable value.
 */
package app.ui.navigation

import android.content.Context
import android.content.Intent
import androidx.navigation.NavOptions
import java.io.Serializable

sealed class NavigationCommand {
    object NavigateUp : NavigationCommand()
    object PopBackStack : NavigationCommand()

    /** Clears the session: navigates to the logout route, then runs Navigator.onLogout. */
    object Logout : NavigationCommand()
    data class NavigateTo(val route: String, val navOptions: NavOptions?) : NavigationCommand()
    data class NavigateUpWithResult(val key: String, val value: Serializable) : NavigationCommand()
    /**
     * By default the target route stays on the stack, no result is left and no state is saved.
     */
    data class PopBackStackUpTo(
        val route: String,
        val inclusive: Boolean = false,
        val result: NavigationResultItem? = null,
        val saveState: Boolean = false
    ) : NavigationCommand()

    data class NavigationResultItem(val key: String, val value: Serializable, val route: String?)

    /**
     * The intent is built only once a Context is supplied; by default a failure goes to
     * ActivityNotFoundHandler, which logs and records it without rethrowing.
     */
    data class StartActivity(
        val intent: (Context) -> Intent,
        val onActivityNotFoundException: (Exception, Context) -> Unit = ActivityNotFoundHandler
    ) : NavigationCommand()
}
