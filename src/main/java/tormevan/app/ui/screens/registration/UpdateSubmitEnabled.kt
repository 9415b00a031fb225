/*
 * Reducer that enables the continue button only when all four flags are false, so any single
 * failing check disables it. OnContinueButtonClick passes its documents and terms checks combined
 * as docsMissing.
 */
package tormevan.app.ui.screens.registration

class UpdateSubmitEnabled(
    private val nameEmpty: Boolean,
    private val emailInvalid: Boolean,
    private val phoneEmpty: Boolean,
    private val docsMissing: Boolean
) : Function1<RegistrationViewModel.RegisterViewState, RegistrationViewModel.RegisterViewState> {
    override fun invoke(prev: RegistrationViewModel.RegisterViewState): RegistrationViewModel.RegisterViewState {
        return prev.copy(
            isContinueButtonEnabled = !nameEmpty && !emailInvalid && !phoneEmpty && !docsMissing
        )
    }
}
