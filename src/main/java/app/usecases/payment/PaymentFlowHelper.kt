package app.usecases.payment

import app.ui.navigation.Navigator
import app.ui.navigation.ToastManager

/**
 * The payment flow helper the wallet and payment-method view models each get a new one of: the
 * navigator and the toast manager it is built from.
 */
class PaymentFlowHelper(
    val navigator: Navigator,
    val toastManager: ToastManager,
)
