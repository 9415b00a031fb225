package tormevan.app.ui.screens.addpromocode

import app.promo.PromoCodeRedeemedDialogData

// Hides the promo code dialog, leaving the rest of the state as it is.
object ResetErrorState : (AddPromoCodeViewModel.AddPromoCodeViewState) -> AddPromoCodeViewModel.AddPromoCodeViewState {
    /**
     * A new dialog data object is built, so every field other than isVisible takes its default
     * value.
     */
    override fun invoke(it: AddPromoCodeViewModel.AddPromoCodeViewState) = it.copy(
        promoCodeRedeemedDialogData = PromoCodeRedeemedDialogData(isVisible = false)
    )
}
