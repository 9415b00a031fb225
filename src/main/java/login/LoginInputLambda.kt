/*
 * Composable callable that renders PhoneNumberField, passing the field named label as the phone
 * number, hint as the placeholder, and onValueChange unchanged.
 */
package login

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.PhoneNumberField

class LoginInputLambda(
    private val label: String,
    private val hint: String,
    private val onValueChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        PhoneNumberField(
            phoneNumber = label,
            placeholder = hint,
            onValueChange = onValueChange,
        )
    }
}
