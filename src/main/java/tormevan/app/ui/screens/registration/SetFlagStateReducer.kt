/*
 * Reducer that copies the registration view state with the continue button's loading flag set to
 * the given value.
 */
package tormevan.app.ui.screens.registration

import tormevan.app.ui.screens.registration.RegistrationViewModel.RegisterViewState

class SetFlagStateReducer(private val flag: Boolean) : Function1<RegisterViewState, RegisterViewState> {
  override fun invoke(state: RegisterViewState): RegisterViewState = state.copy(isContinueButtonLoading = flag)
}
