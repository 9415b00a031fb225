package app.taxi.cancel

import androidx.compose.runtime.Composable
import d6.i_2

data object CancelTaxiBookingComposables {
    /**
     * The i_2 argument is ignored; the dialog resolves its own view model.
     */
    val Content: @Composable (
        i_2
    ) -> Unit = { _ ->
        CancelTaxiBookingDialog()
    }
}
