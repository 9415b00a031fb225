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

/** The registration's SMS request, as the continue step hands it to the request runner: the e-mail typed and the phone with its dial code. */
class RequestSmsCoroutine(
    private val model: RegistrationViewModel,
    private val dialCode: String,
    private val phone: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = requestSmsCoroutine(model, model.emailInput.text, "+$dialCode$phone")
}
