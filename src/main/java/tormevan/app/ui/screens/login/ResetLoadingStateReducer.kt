package tormevan.app.ui.screens.login

/**
 * Clears the user-not-found message from the login state.
 */
internal object ResetLoadingStateReducer : (LoginViewModel.LoginViewState) -> LoginViewModel.LoginViewState {
    /**
     * Only the message is cleared. The loading flag and dialog stay as they were.
     */
    override fun invoke(p1: LoginViewModel.LoginViewState): LoginViewModel.LoginViewState {
        return p1.copy(
            userNotFound = null,
        )
    }
}
