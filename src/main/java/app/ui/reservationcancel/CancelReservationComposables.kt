package app.ui.reservationcancel

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

object CancelReservationComposables {
    /**
     * Ignores the back stack entry; the dialog gets its view model from the app's Hilt factory (the entry's default factory could not build it).
     */
    val cancelReservationContent: @Composable (NavBackStackEntry) -> Unit = {
        showCancelReservationDialog(hiltViewModel())
    }
}
