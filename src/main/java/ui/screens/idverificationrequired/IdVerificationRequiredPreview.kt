/*
 * Navigation-entry composable that ignores the entry and shows the ID-verification screen.
 */
package ui.screens.idverificationrequired

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object IdVerificationRequiredPreview {
    val previewContent: @Composable (NavBackStackEntry) -> Unit = {
        IdVerificationRequiredContent.IdVerificationRequiredScreen()
    }
}
