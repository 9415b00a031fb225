package paymentflow

/**
 * Opens a payment provider's page, where a payment or a card is completed (the wallet's
 * WalletWebPaymentHandler): [paymentPageUrl] for the provider [paymentRouteId], whose success pops
 * back to [popUpToRoute] when given. app.usecases.payment.PaymentFlowHelper is the one that does it.
 */
interface AddPaymentCardNavigationController {
    fun openPaymentPage(paymentPageUrl: String?, paymentRouteId: String, popUpToRoute: String?, externalBrowserFlow: Boolean)
}
