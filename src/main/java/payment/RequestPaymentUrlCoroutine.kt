/*
 * Requests a payment through the repository's API, lowercasing the provider first.
 */
package payment

import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse

internal suspend fun requestPaymentUrlCoroutine(
    repository: CustomPaymentRepository,
    paymentProvider: String,
    amount: Int,
    paymentMethodId: String,
): PaymentRequestResponse {
    // lowercase() ignores the device locale, so "MyProvider" always becomes "myprovider" in the
    // path.
    return repository.api.requestPayment(paymentProvider.lowercase(), amount, paymentMethodId)
}
