/*
 * Composable callable that passes the stored title and click handler to PhoneCodeField.
 */
package login

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.PhoneCodeField

class LoginTitleLambda(
    private val title: String,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        PhoneCodeField(title, onClick)
    }
}
