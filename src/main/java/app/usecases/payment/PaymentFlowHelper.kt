package app.usecases.payment

import app.ui.navigation.Navigator
import app.ui.navigation.ToastManager
import paymentflow.AddPaymentCardNavigationController
import tormevan.app.ui.screens.webpayment.WebPaymentArgs
import tormevan.app.ui.screens.webpayment.webPaymentRoute

/**
 * The payment flow helper the wallet and payment-method view models each get a new one of: the
 * navigator and the toast manager it is built from.
 */
class PaymentFlowHelper(
    val navigator: Navigator,
    val toastManager: ToastManager,
) : AddPaymentCardNavigationController {
    /**
     * The page opens on webPaymentRoute; without a url there is no page to open. The external-browser
     * flow opens there too: the app has no other browser step.
     */
    override fun openPaymentPage(paymentPageUrl: String?, paymentRouteId: String, popUpToRoute: String?, externalBrowserFlow: Boolean) {
        navigator.navigate(webPaymentRoute(WebPaymentArgs(paymentPageUrl ?: return, paymentRouteId, popUpToRoute)))
    }
}
