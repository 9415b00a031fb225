package app.generalerror

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

data object GeneralErrorComposables {
    /**
     * The NavBackStackEntry argument is ignored; the dialog resolves its own view model.
     */
    val Content: @Composable (
        NavBackStackEntry
    ) -> Unit = { _ ->
        GeneralErrorDialog()
    }
}
