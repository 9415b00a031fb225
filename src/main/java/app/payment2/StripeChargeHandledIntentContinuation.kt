/*
 * Confirms a handled payment intent by id directly through api, bypassing Fetcher.
 */
package app.payment2

import tormevan.app.data.payment.ConfirmPaymentIntentResponse

suspend fun PaymentRepository.stripeChargeHandledIntentContinuation(paymentIntentId: String): ConfirmPaymentIntentResponse =
    api.stripeChargeHandledIntent(paymentIntentId)
