/*
 * Sends customerId and the nullable limit in one body straight to api, outside any Fetcher.
 */
package app.payment2

import tormevan.app.data.payment.PaymentMethodsBody
import tormevan.app.data.payment.PaymentMethodsResponse

suspend fun PaymentRepository.paymentMethodsFetchContinuation(customerId: String, limit: Int?): PaymentMethodsResponse =
    api.paymentMethods(PaymentMethodsBody(customerId, limit))
