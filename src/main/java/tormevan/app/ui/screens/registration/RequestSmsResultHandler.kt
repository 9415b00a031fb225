/*
 * Runs after an SMS code request succeeds. It updates the view model's country code when one is
 * returned, navigates to phone confirmation with arguments built from the response, and then
 * clears the continue button's loading state.
 */
package tormevan.app.ui.screens.registration

import app.phoneconfirm.PhoneConfirmationRoute
import tormevan.app.data.user.RequestSmsResponse
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationArgs
import tormevan.app.ui.screens.registration.RegistrationViewModel.RegisterViewState

internal class RequestSmsResultHandler(private val viewModel: RegistrationViewModel, private val fallbackPhone: String, private val phoneNumber: String, completion: kotlin.coroutines.Continuation<*>?) : suspend (RequestSmsResponse) -> Unit {

  override suspend fun invoke(result: RequestSmsResponse) {
    val countryCode = result.phoneCountryCode
    if (countryCode != null) {
      viewModel.parseCountryCode(countryCode)
    }
    val navigator = viewModel.navigator()
    // The expiry adds the lifetime in milliseconds to requestedAt, so 60 seconds requested at 1000
    // gives 61000. The code falls back to fallbackPhone when the response has no country code.
    val args = PhoneConfirmationArgs(
      token = result.token ?: "",
      phoneNumber = phoneNumber,
      attemptsExpires = result.expiresInSeconds * 1000 + result.requestedAt,
      canChangePhoneNumber = false,
      code = result.phoneCountryCode ?: fallbackPhone
    )
    val route = PhoneConfirmationRoute.buildRoute(args)
    navigator.sendEvent(route)
    viewModel.setState(300L, ResetSmsSentStateReducer)
  }

  private object ResetSmsSentStateReducer : Function1<RegisterViewState, RegisterViewState> {
    override fun invoke(state: RegisterViewState): RegisterViewState = state.copy(isContinueButtonLoading = false)
  }
}
