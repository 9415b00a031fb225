package app.usecases.payment

import app.ui.navigation.Navigator
import paymentmethod.PaymentMethodNavigation
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

/**
 * The location source of the rental, sharing, start-ride, taxi and vehicle-card view models; each
 * gets its own, over a TaxiRideSource of its own.
 */
class RentalLocationSource(
    val navigator: Navigator,
    val taxiRideSource: TaxiRideSource,
) {
    /**
     * openPaymentMethod as the rental steps name it (their decompiled type read as an analytics tracker): a
     * status, start or booking answer that asks for a payment method opens the payment methods, as StartRideErrorHandler
     * does for the same flag.
     */
    fun track(controlFlow: String, description: String?, buttonText: String?, paymentIntentKey: String?) =
        openPaymentMethod(controlFlow, description, buttonText, paymentIntentKey)

    /**
     * Opens the payment-method screen of the control flow and, when the refusal came with a
     * description, the message dialog over it (with the button text given, else the dialog's own).
     * The screen's args carry no payment intent, so paymentIntentKey is not handed on.
     */
    fun openPaymentMethod(controlFlow: String, description: String?, buttonText: String?, paymentIntentKey: String?) {
        navigator.navigate(PaymentMethodNavigation.buildDefaultRoute(PaymentMethodArgs(controlFlow)))
        if (!description.isNullOrEmpty()) {
            navigator.navigate(app.apierror.route(ApiErrorDialogArgs(message = description, buttonText = buttonText), null))
        }
    }
}
