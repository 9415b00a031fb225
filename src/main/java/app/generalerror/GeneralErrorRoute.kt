package app.generalerror

import app.ui.navigation.NavigationCommand
import androidx.navigation.navOptions

/**
 * Navigates to generalErrorRoute; the nav options builder only gets launchSingleTop set to true.
 */
fun route(
    ): NavigationCommand.NavigateTo =
    NavigationCommand.NavigateTo(
        route = "generalErrorRoute",
        navOptions = navOptions {
            launchSingleTop = true
        }
    )
