/*
 * Renders the logout dialog for any back-stack entry, using the prompt_cancel key.
 */
package app.logout

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

val LogoutDialogDefaultLambda: @Composable (NavBackStackEntry) -> Unit = {
    LogoutDialog(promptTag = "prompt_cancel")
}
