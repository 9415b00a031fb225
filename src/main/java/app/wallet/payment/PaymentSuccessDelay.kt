/*
 * Waits 300 ms, then navigates to the add-promo-code route; cancelling during the delay skips the
 * navigation.
 */
package app.wallet.payment

import addpromocode.AddPromoCodeRoutes
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.wallet.WalletViewModel

suspend fun PaymentSuccessDelay(viewModel: WalletViewModel) {
    delay(300L)
    viewModel.navigator.navigate(AddPromoCodeRoutes.addPromoCodeRoute)
}
