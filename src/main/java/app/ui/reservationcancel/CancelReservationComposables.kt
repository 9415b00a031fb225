package app.ui.reservationcancel

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object CancelReservationComposables {
    /**
     * Ignores the back stack entry; the dialog gets its view model from viewModel().
     */
    val cancelReservationContent: @Composable (NavBackStackEntry) -> Unit = {
        showCancelReservationDialog()
    }
}
