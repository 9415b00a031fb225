package app.deleteaccount.ui

import androidx.compose.runtime.Composable
import d6.i_2

object DeleteAccountComposables {
    /**
     * The i_2 argument is ignored; this always shows the delete dialog.
     */
    val deleteAccountContent: @Composable (i_2) -> Unit = {
        DeleteAccountDialog.showDeleteAccountDialog()
    }
}
