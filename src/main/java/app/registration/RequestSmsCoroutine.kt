package app.registration

import tormevan.app.ui.screens.registration.RegistrationViewModel

/**
 * Every SMS request passes false as the third argument.
 */
suspend fun requestSmsCoroutine(
    model: RegistrationViewModel,
    phoneNumber: String,
    verificationCode: String
) = model.imageUploader.requestSms(phoneNumber, verificationCode, false)
