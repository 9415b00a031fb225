package home

import androidx.navigation.navOptions
import app.ui.navigation.NavigationCommand

/** The way home once a rider is signed in: "homeRoute" on a cleared "rootGraph". */
object HomeNavigationCommand {
    @JvmStatic
    fun navigateToHome(): NavigationCommand = NavigationCommand.NavigateTo(
        "homeRoute",
        navOptions { popUpTo("rootGraph") { inclusive = true } },
    )
}
