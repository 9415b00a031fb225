/*
 * Returns a copy of the web payment UI state with isLoading set to true and other fields
 * unchanged.
 */
package tormevan.app.ui.screens.webpayment

object SetLoadingStateMapper : (WebPaymentViewModel.UiState) -> WebPaymentViewModel.UiState {
    override fun invoke(uiState: WebPaymentViewModel.UiState): WebPaymentViewModel.UiState {
        return uiState.copy(isLoading = true)
    }
}
