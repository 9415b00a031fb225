package app.logout

import androidx.compose.runtime.Composable
import d6.i_2

/**
 * Ignores its i_2 argument and takes the dismiss text from "prompt_cancel".
 */
val LogoutDialogDefaultLambda: @Composable (i_2) -> Unit = {
    LogoutDialog(promptTag = "prompt_cancel")
}
