/*
 * Holds the payment-success destination lambda, which hands each back stack entry to
 * PaymentSuccessPreviewLambda.
 */
package paymentsuccess.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object PaymentSuccessComposables {
    val PaymentSuccessScreenLambda: @Composable (NavBackStackEntry) -> Unit = { PaymentSuccessPreviewLambda(it) }
}
