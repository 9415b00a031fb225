package app.ratedialog

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object RateDialogSingletons {
    /**
     * The NavBackStackEntry argument is ignored; the dialog resolves its own view model.
     */
    val previewContent: @Composable (NavBackStackEntry) -> Unit = {
        RateRideGooglePlayDialog()
    }
}
