/*
 * Back-stack entry content that ignores the entry and shows ChangeLanguageScreen.
 */
package app.ui.changelanguage

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

private val previewContent: @Composable (NavBackStackEntry) -> Unit = {
    ChangeLanguageScreen()
}
