package app.usecases

import account.LogoutHandler
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator

class LogoutUseCase(
    private val logoutApi: LogoutHandler,
    private val events: Navigator
) {
    /**
     * If logout throws, the exception propagates and the logout navigation never happens.
     */
    suspend operator fun invoke(){
        logoutApi.logout()
        events.sendEvent(NavigationCommand.Logout)
    }
}
