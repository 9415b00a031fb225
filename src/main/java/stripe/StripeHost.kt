package stripe

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.stripe.PaymentHandler
import tormevan.app.data.payment.PaymentMethod

/** The payment-methods screen's name for the card-payment handler its view model sends on. */
typealias StripeHandler = PaymentHandler

/**
 * Stand-in for the payment-methods screen's card-payment host (Stripe's card form, Google Pay and
 * its servers, a billing service that can't be had): Google Pay is reported not ready, and each
 * request the view model sends on [handler] is answered as a billing stand-in must, not paid,
 * through [onPaymentResultError]; no payment method is ever made.
 */
@Composable
fun StripeHost(
    handler: StripeHandler,
    publishableKey: String?,
    ephemeralKey: String?,
    customerId: String?,
    clientSecret: String?,
    onPaymentMethod: (PaymentMethod) -> Unit,
    onLaunched: () -> Unit,
    onPaymentResultSuccess: (String) -> Unit,
    onPaymentResultError: () -> Unit,
    onPaymentResultCanceled: () -> Unit,
    onGooglePayReady: (Boolean) -> Unit,
) {
    LaunchedEffect(handler) {
        onGooglePayReady(false)
        for (event in handler.events) {
            onLaunched()
            onPaymentResultError()
        }
    }
}
