package app.ratedialog

import androidx.compose.runtime.Composable
import d6.i_2

object RateDialogSingletons {
    /**
     * The i_2 argument is ignored; the dialog resolves its own view model.
     */
    val previewContent: @Composable (i_2) -> Unit = {
        RateRideGooglePlayDialog()
    }
}
