/*
 * Provides navigation content that shows AddPaymentCardScreen for any back-stack entry, ignoring
 * its arguments.
 */
package app.paymentcard

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

val screenContent: @Composable (NavBackStackEntry) -> Unit = {
    AddPaymentCardScreen()
}
