/*
 * Composable wrapper that shows LoginPrompt, passing the action callback first and then the
 * placeholder and value.
 */
package app.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.LoginPrompt

class RegistrationFieldContent(private val placeholder: String, private val value: String, private val onAction: () -> Unit) {
    @Composable
    operator fun invoke() {
        LoginPrompt(onAction, placeholder, value)
    }
}
