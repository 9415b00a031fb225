package app.payment2

import app.data2.Fetcher
import app.usecases.LogoutUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import tormevan.app.data.payment.PaymentIntentResponse
import tormevan.app.data.payment.StripeChargeResponse

/**
 * scope is a dispatcher passed to each Fetcher, not a CoroutineScope.
 */
class PaymentRepository(
    val api: PaymentApi,
    val refresher: LogoutUseCase,
    val scope: CoroutineDispatcher
) {
    /**
     * first() returns the first emission and cancels the flow. An empty flow throws
     * NoSuchElementException.
     */
    suspend fun stripeCharge(paymentMethodId: String, amount: Int): StripeChargeResponse =
        Fetcher(
            source = { api.stripeCharge(paymentMethodId, amount) },
            dispatcher = scope,
            onUnauthorized = { refresher() }
        ).flow.first()

    suspend fun stripePaymentIntent(amount: Int, type: String): PaymentIntentResponse =
        Fetcher(
            source = { api.stripePaymentIntent(amount, type) },
            dispatcher = scope,
            onUnauthorized = { refresher() }
        ).flow.first()
}
