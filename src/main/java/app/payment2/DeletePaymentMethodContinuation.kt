/*
 * Sends a detach body built from both ids straight to api, without the Fetcher or unauthorized
 * handler.
 */
package app.payment2

import tormevan.app.data.payment.DeletePaymentMethodBody
import tormevan.app.data.payment.DeletePaymentMethodResponse

suspend fun PaymentRepository.deletePaymentMethodContinuation(paymentMethodId: String, customerId: String): DeletePaymentMethodResponse =
    api.deletePaymentMethod(DeletePaymentMethodBody(paymentMethodId, customerId))
