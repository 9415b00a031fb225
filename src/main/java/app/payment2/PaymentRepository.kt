/*
 * Wraps PaymentApi calls in Fetcher instances that share one dispatcher and call the logout use
 * case on unauthorized answers. The two charge methods await the first value of the Fetcher's flow
 * themselves. The selection and detach methods instead return the Fetcher, leaving it to the
 * caller to collect.
 */
package app.payment2

import app.data2.Fetcher
import app.usecases.LogoutUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import tormevan.app.data.payment.DeletePaymentMethodBody
import tormevan.app.data.payment.PaymentIntentResponse
import tormevan.app.data.payment.SetPaymentMethodAsSelectedBody
import tormevan.app.data.payment.StripeChargeResponse

/**
 * api, refresher and scope are read directly by the extension functions in this package, and scope
 * is the dispatcher handed to every Fetcher.
 */
class PaymentRepository(
    val api: PaymentApi,
    val refresher: LogoutUseCase,
    val scope: CoroutineDispatcher
) {
    /**
     * first() suspends until the flow's first value and then stops collecting; it throws if the
     * flow ends without emitting.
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

    /** Selects the rider's payment method for [customerId] (the flow); its [Fetcher]'s first answer is the backend's. */
    fun setPaymentMethodAsSelected(paymentMethodId: String, customerId: String) = Fetcher(
        source = { api.setPaymentMethodAsSelected(SetPaymentMethodAsSelectedBody(paymentMethodId, customerId)) },
        dispatcher = scope,
        onUnauthorized = { refresher() }
    )

    /** Detaches the rider's payment method in the flow [customerId]. */
    fun deletePaymentMethod(paymentMethodId: String, customerId: String) = Fetcher(
        source = { api.deletePaymentMethod(DeletePaymentMethodBody(paymentMethodId, customerId)) },
        dispatcher = scope,
        onUnauthorized = { refresher() }
    )
}
