package paymentmethod

/** The payment-methods view model, as this package's steps name it. */
typealias PaymentMethodViewModel = tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel
