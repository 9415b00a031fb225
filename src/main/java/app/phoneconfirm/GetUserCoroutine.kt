package app.phoneconfirm

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel
import kotlin.coroutines.Continuation

suspend fun PhoneConfirmationViewModel.getUserCoroutine(): Any {
    // The result is returned as Any, so callers must cast it to use it.
    return verificationApi.getUser()
}

/** The user fetch after a login, as LoginUserLambda hands it to the request runner. */
class GetUserCoroutine(
    private val viewModel: PhoneConfirmationViewModel,
    completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = viewModel.getUserCoroutine()
}
