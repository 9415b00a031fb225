/*
 * Composable callable that renders TextLink with the click handler, label and hint fixed at
 * construction, in that argument order.
 */
package login

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.TextLink

class LoginButtonLambda(
    private val label: String,
    private val hint: String,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        TextLink(onClick, label, hint)
    }
}
