package app.deleteaccount.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object DeleteAccountComposables {
    /**
     * The back-stack entry is ignored; this always shows the delete dialog.
     */
    val deleteAccountContent: @Composable (NavBackStackEntry) -> Unit = {
        DeleteAccountDialog.showDeleteAccountDialog()
    }
}
