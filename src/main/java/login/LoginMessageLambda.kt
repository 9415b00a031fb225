/*
 * Composable callable that shows the stored message through FieldLabel.
 */
package login

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.FieldLabel

class LoginMessageLambda(
    private val message: String,
) {
    @Composable
    operator fun invoke() {
        FieldLabel(message)
    }
}
