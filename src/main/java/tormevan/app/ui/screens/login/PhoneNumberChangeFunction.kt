/*
 * Function object that passes each phone number edit to the registration view model, so it can
 * serve as a callback.
 */
package tormevan.app.ui.screens.login

import tormevan.app.ui.screens.registration.RegistrationViewModel

/**
 * Forwards phone number input to [RegistrationViewModel.onPhoneNumberChange].
 */
class PhoneNumberChangeFunction(
    private val model: RegistrationViewModel
) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        model.onPhoneNumberChange(phoneNumber)
    }
}
