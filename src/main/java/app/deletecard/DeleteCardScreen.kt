package app.deletecard

import androidx.compose.runtime.Composable
import d6.i_2

/**
 * The i_2 argument is ignored; the dialog takes its state from its own view model.
 */
val deleteCardContent: @Composable (i_2) -> Unit = {
    DeleteCardDialogContent()
}
