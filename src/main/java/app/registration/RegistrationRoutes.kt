package app.registration

import app.navigation.NavNodeType
import app.navigation.ModelSheetState
import app.ui.navigation.NavigationCommand
import app.viewmodel.ViewModelScopes

object RegistrationRoutes {

    /**
     * Starts at the graph node "rootGraph" and sets restoreState so saved state is restored on
     * return.
     */
    private val rootGraphConfigurator: ModelSheetState.() -> Unit = {
        start(NavNodeType.Graph, "rootGraph")
        restoreState = true
    }

    val registrationRoute: NavigationCommand.NavigateTo =
        NavigationCommand.NavigateTo(
            route = "registrationRoute",
            transitionSpec = ViewModelScopes.rootGraphOf(rootGraphConfigurator)
        )
}
