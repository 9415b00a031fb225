/*
 * Posts the selection body built from both ids directly through api, so no Fetcher, dispatcher
 * switch or unauthorized handler applies.
 */
package app.payment2

import tormevan.app.data.payment.SetPaymentMethodAsSelectedBody
import tormevan.app.data.payment.SetPaymentMethodAsSelectedResponse

suspend fun PaymentRepository.setPaymentMethodAsSelectedContinuation(paymentMethodId: String, customerId: String): SetPaymentMethodAsSelectedResponse =
    api.setPaymentMethodAsSelected(SetPaymentMethodAsSelectedBody(paymentMethodId, customerId))
