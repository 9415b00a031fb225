/*
 * Returns a copy of the state whose paymentSuccessDialog carries the given promo code; other
 * fields stay unchanged.
 */
package tormevan.app.ui.screens.wallet

class PromoCodeStateUpdater(
    private val promoCode: String,
) : Function1<WalletViewModel.ViewState, WalletViewModel.ViewState> {
    override fun invoke(state: WalletViewModel.ViewState): WalletViewModel.ViewState {
        return state.copy(
            paymentSuccessDialog = WalletViewModel.PaymentSuccessDialog(promoCode = promoCode)
        )
    }
}
