/*
 * Wraps a suspending user lookup through the view model's promo code repository, which runs when
 * fetch is called.
 */
package addpromocode

import tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel

class AddPromoCodeUserContinuation(
    private val viewModel: AddPromoCodeViewModel
) {

    suspend fun fetch() =
        viewModel.promoCodeRepository.getUser()
}
