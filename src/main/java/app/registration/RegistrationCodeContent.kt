/*
 * Composable wrapper that renders PhoneField with the stored navigator, code, hint, change
 * callback and enabled flag.
 */
package app.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.PhoneField
import ui.focus.Navigator

class RegistrationCodeContent(private val navigator: Navigator, private val code: String, private val hint: String, private val onValueChange: (String) -> Unit, private val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, and hint comes after onValueChange here.
        PhoneField(navigator, code, onValueChange, hint, enabled)
    }
}
