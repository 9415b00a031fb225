/*
 * Forwards each phone number edit unchanged to the view model's onPhoneNumberChange.
 */
package tormevan.app.ui.screens.registration

class OnPhoneNumberChange(
    private val viewModel: RegistrationViewModel
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        viewModel.onPhoneNumberChange(input)
    }
}
