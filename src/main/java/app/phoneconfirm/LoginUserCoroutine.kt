package app.phoneconfirm

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel

suspend fun PhoneConfirmationViewModel.loginUserCoroutine(code: String): Any {
    // Sends the code as given, with no length or format check here.
    return verificationApi.loginUser(code)
}
