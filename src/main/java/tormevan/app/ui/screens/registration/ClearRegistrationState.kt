/*
 * Reducer that copies the previous registration state with the continue button turned off.
 */
package tormevan.app.ui.screens.registration

object ClearRegistrationState : Function1<RegistrationViewModel.RegisterViewState, RegistrationViewModel.RegisterViewState> {
    override fun invoke(prev: RegistrationViewModel.RegisterViewState) =
        prev.copy(isContinueButtonEnabled = false)
}
