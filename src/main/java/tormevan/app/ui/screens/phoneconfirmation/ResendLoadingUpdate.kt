/*
 * A reducer for the view state that changes only isResendLoading and keeps every other field. It
 * fits any state-to-state parameter, such as emit's reducer.
 */
package tormevan.app.ui.screens.phoneconfirmation

/**
 * Sets the resend button loading state
 */
class ResendLoadingUpdate(private val isLoading: Boolean) :
    (PhoneConfirmationViewModel.PhoneConfirmationViewState) -> PhoneConfirmationViewModel.PhoneConfirmationViewState {
    override fun invoke(state: PhoneConfirmationViewModel.PhoneConfirmationViewState): PhoneConfirmationViewModel.PhoneConfirmationViewState {
        return state.copy(isResendLoading = isLoading)
    }
}
