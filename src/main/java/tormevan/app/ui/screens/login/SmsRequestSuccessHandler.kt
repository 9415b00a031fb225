package tormevan.app.ui.screens.login

import tormevan.app.data.user.RequestSmsResponse
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationArgs
import app.phoneconfirm.PhoneConfirmationRoute

/**
 * Handles a successful SMS request.
 *
 * Passes the received code to [onCodeReceived] if there is one, navigates to the phone
 * confirmation screen and stops the loading state after a short delay.
 */
class SmsRequestSuccessHandler(
    private val loginViewModel: LoginViewModel,
    private val phoneNumber: String,
    private val fallbackToken: String,
    private val onCodeReceived: (String) -> Unit
) : suspend (RequestSmsResponse) -> Unit {
    override suspend fun invoke(result: RequestSmsResponse) {
        // Runs before navigation, so the code is handed over first.
        result.code?.let(onCodeReceived)
        // A missing token becomes an empty string, and a missing code falls back to fallbackToken.
        // For attemptsExpires, expiresInSeconds 60 with requestedAt 1000 gives 61000.
        loginViewModel.navigator.sendEvent(
            PhoneConfirmationRoute.buildRoute(
                args = PhoneConfirmationArgs(
                    token = result.token.orEmpty(),
                    phoneNumber = phoneNumber,
                    attemptsExpires = result.expiresInSeconds * 1000 + result.requestedAt,
                    canChangePhoneNumber = true,
                    code = result.code ?: fallbackToken,
                )
            )
        )
        // Loading is cleared only after the navigation event is sent.
        loginViewModel.updateState(300L) { it.copy(isContinueButtonLoading = false) }
    }
}
