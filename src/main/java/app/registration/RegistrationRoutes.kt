/*
 * Holds the navigation command that opens the registration route.
 */
package app.registration

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.ui.navigation.NavigationCommand

object RegistrationRoutes {

    /**
     * Pops the back stack up to rootGraph, which itself stays because popUpTo is not inclusive by
     * default, and restores saved state when navigating.
     */
    private val rootGraphConfigurator: NavOptionsBuilder.() -> Unit = {
        popUpTo("rootGraph")
        restoreState = true
    }

    val registrationRoute: NavigationCommand.NavigateTo =
        NavigationCommand.NavigateTo(
            route = "registrationRoute",
            navOptions = navOptions(rootGraphConfigurator)
        )
}
