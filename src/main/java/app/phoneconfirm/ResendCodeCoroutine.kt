package app.phoneconfirm

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel
import kotlin.coroutines.Continuation

suspend fun PhoneConfirmationViewModel.resendCodeCoroutine(): Any {
    // Resends using the country code, number and isSms flag from args.
    return verificationApi.requestSms(args.countryCode, args.phoneNumber, args.loggingIn)
}

/** The resend request as the view model hands it to the request runner. */
class ResendCodeCoroutine(
    private val viewModel: PhoneConfirmationViewModel,
    completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = viewModel.resendCodeCoroutine()
}
