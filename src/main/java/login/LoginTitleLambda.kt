package login

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.TextLink

/**
 * Renders TextLink with title and onClick fixed at construction.
 */
class LoginTitleLambda(
    private val title: String,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        TextLink(title, onClick)
    }
}
