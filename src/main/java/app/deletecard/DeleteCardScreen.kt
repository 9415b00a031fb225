package app.deletecard

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * The back stack entry is ignored; the dialog takes its state from its own view model.
 */
val deleteCardContent: @Composable (NavBackStackEntry) -> Unit = {
    DeleteCardDialogContent()
}
