/*
 * Turns a charge response into the next step: a ConfirmCharge event when successful with a client
 * secret, onChargeCompleted when successful without one, else onChargeFailed.
 */
package paymentmethod

import app.ui.stripe.PaymentHandler as PaymentLauncher
import tormevan.app.data.payment.StripeChargeResponse
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

internal suspend fun PaymentMethodViewModel.stripeChargeResponseCoroutine(response: StripeChargeResponse) {
  if (response.success) {
    response.clientSecret?.let {
      errorReporter.events.send(PaymentLauncher.Event.ConfirmCharge(it))
    } ?: onChargeCompleted()
  } else {
    onChargeFailed(response.errorMessage)
  }
}
