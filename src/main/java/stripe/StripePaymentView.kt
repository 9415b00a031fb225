package stripe

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.stripe.PaymentHandler

/**
 * Stand-in for the card-payment host (Stripe's payment sheet and its servers, a billing service that
 * can't be had): it takes each payment the view model submits on [handler] and answers it as a
 * billing stand-in must, not paid, through [onPaymentError].
 */
@Composable
fun StripePaymentView(
    handler: PaymentHandler,
    publishableKey: String?,
    currencyCode: String,
    merchantName: String,
    countryCode: String,
    onPaymentMethod: (String) -> Unit,
    onUseGooglePay: (Boolean) -> Unit,
    onPaymentSuccess: () -> Unit,
    onPaymentError: (String?) -> Unit,
    onPaymentFailed: (String?) -> Unit,
) {
    LaunchedEffect(handler) {
        for (event in handler.events) onPaymentError(null)
    }
}
