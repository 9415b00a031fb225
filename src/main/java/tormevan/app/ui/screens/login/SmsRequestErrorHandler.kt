package tormevan.app.ui.screens.login

import errors.ApiException

/**
 * Handles a failed SMS request.
 *
 * Shows the error message of an [ApiException] whose error is displayable, and stops the
 * loading state.
 *
 * @return True if the error was handled, false otherwise
 */
internal class SmsRequestErrorHandler(
    private val loginViewModel: LoginViewModel
) : suspend (Throwable) -> Boolean {
    override suspend fun invoke(result: Throwable): Boolean {
        var handled = false
        // Only displayable ApiException errors produce a message. Any other failure clears the
        // message and returns false.
        val message = if (result is ApiException && result.error.isDisplayable) {
            handled = true
            result.message
        } else {
            null
        }
        // Runs for every error, so loading always stops.
        loginViewModel.updateState(null) {
            it.copy(
                userNotFound = message,
                isContinueButtonLoading = false,
            )
        }
        return handled
    }
}
