package paymentmethod

import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

/**
 * Deletes by id for args.customerId; the returned flow goes through first().
 */
internal suspend fun PaymentMethodViewModel.onSwipeToDeleteCoroutine(paymentMethodId: String) = repository
  .deletePaymentMethod(
    paymentMethodId = paymentMethodId,
    customerId = args.customerId,
  ).flow.first()
