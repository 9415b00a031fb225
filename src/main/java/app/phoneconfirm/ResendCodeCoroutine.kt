package app.phoneconfirm

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel

suspend fun PhoneConfirmationViewModel.resendCodeCoroutine(): Any {
    // Resends using the country code, number and isSms flag from args.
    return verificationApi.requestSms(countryPrefix = args.countryCode, phone = args.phoneNumber, isSms = args.isSms)
}
