/*
 * Hands PaymentLauncher.Event.AddCard to errorReporter.events through its k call.
 */
package paymentmethod

import payments.PaymentLauncher
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

internal suspend fun PaymentMethodViewModel.onAddCardCoroutine() {
  errorReporter.events.k(PaymentLauncher.Event.AddCard)
}
