package app.phoneconfirm

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel

suspend fun PhoneConfirmationViewModel.getUserCoroutine(): Any {
    // The result is returned as Any, so callers must cast it to use it.
    return verificationApi.getUser()
}
