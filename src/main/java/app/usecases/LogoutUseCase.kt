package app.usecases

import app.repository.RepositoryRequest
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator

class LogoutUseCase(
    private val logoutApi: RepositoryRequest,
    private val events: Navigator
) {
    /**
     * If send throws, the exception propagates and navigating up never happens.
     */
    suspend operator fun invoke(){
        logoutApi.send()
        events.sendEvent(NavigationCommand.NavigateUp)
    }
}
