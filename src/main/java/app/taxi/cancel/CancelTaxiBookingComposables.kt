package app.taxi.cancel

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

data object CancelTaxiBookingComposables {
    /**
     * The NavBackStackEntry argument is ignored; the dialog resolves its own view model.
     */
    val Content: @Composable (
        NavBackStackEntry
    ) -> Unit = { _ ->
        CancelTaxiBookingDialog()
    }
}
