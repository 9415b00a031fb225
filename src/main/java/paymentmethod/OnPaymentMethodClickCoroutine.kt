package paymentmethod

import kotlinx.coroutines.flow.first
import tormevan.app.data.payment.PaymentMethod
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

/**
 * Selects the tapped method for args.customerId; the returned flow goes through first().
 */
internal suspend fun PaymentMethodViewModel.onPaymentMethodClickCoroutine(paymentMethod: PaymentMethod) = repository
  .setPaymentMethodAsSelected(
    paymentMethodId = paymentMethod.id,
    customerId = args.customerId,
  ).flow.first()
