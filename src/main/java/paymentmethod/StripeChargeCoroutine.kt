/*
 * Passes token and amount unchanged to repository.stripeCharge, returning that call's result.
 */
package paymentmethod

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

internal suspend fun PaymentMethodViewModel.stripeChargeCoroutine(
  token: String,
  amount: Int,
) = repository.stripeCharge(token, amount)
