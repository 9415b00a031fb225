package paymentsuccess.ui

/**
 * Holds the NavBackStackEntry composable that renders PaymentSuccessScreen.
 */
object PaymentSuccessComposables {
    val PaymentSuccessScreenLambda = PaymentSuccessPreviewLambda
}
