/*
 * Composable wrapper that renders NameField with the stored navigator, phoneNumber, hint and
 * enabled flag.
 */
package app.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.NameField
import ui.focus.Navigator

class RegistrationInputContent(private val navigator: Navigator, private val phoneNumber: String, private val hint: String, private val onValueChange: (String) -> Unit, private val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        // In this positional order onValueChange comes last, after enabled.
        NameField(navigator, phoneNumber, hint, enabled, onValueChange)
    }
}
