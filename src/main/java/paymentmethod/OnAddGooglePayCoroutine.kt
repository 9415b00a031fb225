/*
 * Calls errorReporter.launchGooglePay with the AddPaymentMethod amount; no other field is used.
 */
package paymentmethod

import tormevan.app.data.payment.AddPaymentMethod
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

internal suspend fun PaymentMethodViewModel.onAddGooglePayCoroutine(addPaymentMethod: AddPaymentMethod) {
  errorReporter.launchGooglePay(addPaymentMethod.amount)
}
