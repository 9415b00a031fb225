package app.phoneconfirm

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel
import kotlin.coroutines.Continuation

suspend fun PhoneConfirmationViewModel.loginUserCoroutine(code: String): Any {
    // Sends the code as given, with no length or format check here.
    return verificationApi.loginUser(code)
}

/** The login step as the view model hands it to its request runner: logs in with [token]. */
class LoginUserCoroutine(
    private val viewModel: PhoneConfirmationViewModel,
    private val token: String?,
    completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = viewModel.loginUserCoroutine(token.orEmpty())
}
