package app.wallet.payment

import tormevan.app.ui.screens.wallet.WalletViewModel

// Suspend block launched by WalletViewModel.stripeCharge.

suspend fun WalletViewModel.stripeChargeCoroutine(paymentMethodId: String, amount: Int) =
    paymentUseCase.executeStripePayment(paymentMethodId, amount)
