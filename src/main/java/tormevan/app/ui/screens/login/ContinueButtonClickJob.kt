package tormevan.app.ui.screens.login

/**
 * Puts the continue button of the login screen into its loading state.
 */
internal class ContinueButtonClickJob(
    private val loginViewModel: LoginViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // No delay is given, unlike the 300L used after a successful SMS request.
        loginViewModel.updateState(null) {
            it.copy(isContinueButtonLoading = true)
        }
    }
}
