/*
 * Exposes a navigation destination body that ignores its back-stack entry and shows the
 * reservation dialog.
 */
package app.reservation.model

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object ReservationComposables {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        ReservationDialog.showDialog()
    }
}
