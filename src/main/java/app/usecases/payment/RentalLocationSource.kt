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
    /** The rental steps' analytics events (a booking or start that needs a payment method); AnalyticsTracker records them. */
    fun track(category: String, message: String?, label: String?, value: Long?) =
        analytics.AnalyticsTracker().track(category, message, label, value)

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
