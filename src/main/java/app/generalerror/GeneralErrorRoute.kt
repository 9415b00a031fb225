package app.generalerror

import app.ui.navigation.NavigationCommand
import c8.n_2

/**
 * Navigates to generalErrorRoute; the nav options builder only gets b set to true.
 */
fun route(
    ): NavigationCommand.NavigateTo =
    NavigationCommand.NavigateTo(
        route = "generalErrorRoute",
        navOptions = n_2.r { builder ->
            builder.b = true
        }
    )
