/*
 * Holds the cancel-booking destination lambda, which hands each back stack entry to
 * CancelBookingPreviewLambda.
 */
package cancelbooking.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object CancelBookingComposables {
    val ComposableLambda: @Composable (NavBackStackEntry) -> Unit = { CancelBookingPreviewLambda(it) }
}
