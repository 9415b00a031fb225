package app.ui.changelanguage

import androidx.compose.runtime.Composable
import d6.i_2

/**
 * Builds the screen with the default viewModel(); the lambda parameter is not used.
 */
private val previewContent: @Composable (i_2) -> Unit = {
    ChangeLanguageScreen()
}
