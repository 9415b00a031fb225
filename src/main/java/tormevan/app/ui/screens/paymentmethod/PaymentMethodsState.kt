package tormevan.app.ui.screens.paymentmethod

/**
 * The view model's steps' name for the screen's state, [PaymentMethodUiState]: its Success is the screen's
 * [PaymentMethodUiState.Content], whose selection is this [Success.SelectedPaymentMethod].
 */
interface PaymentMethodsState {
    interface Success {
        /** The selected method's id; [isProcessing] while its selection is being sent. */
        data class SelectedPaymentMethod(val id: String, val isProcessing: Boolean) {
            companion object {
                @JvmStatic
                fun withLoading(state: SelectedPaymentMethod, isProcessing: Boolean) = state.copy(isProcessing = isProcessing)
            }
        }
    }
}
