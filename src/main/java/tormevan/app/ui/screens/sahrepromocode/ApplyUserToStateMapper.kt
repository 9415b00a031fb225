/*
 * Copies the user's promo code into the share screen state's referral code, keeping other fields.
 */
package tormevan.app.ui.screens.sahrepromocode

import tormevan.app.data.user.User

internal class ApplyUserToStateMapper(
    private val user: User?,
) : (SharePromoCodeViewModel.ViewState) -> SharePromoCodeViewModel.ViewState {
    override fun invoke(state: SharePromoCodeViewModel.ViewState): SharePromoCodeViewModel.ViewState {
        // A null user or code gives an empty string.
        val promoCode = user?.promoCode ?: ""
        return state.copy(
            referralCode = promoCode,
        )
    }
}
