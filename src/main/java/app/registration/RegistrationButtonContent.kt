/*
 * Composable wrapper for the registration continue button.
 */
package app.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.ContinueButton

/**
 * Forwards text, onClick, enabled and loading to ContinueButton.
 */
class RegistrationButtonContent(private val text: String, private val onClick: () -> Unit, private val enabled: Boolean, private val loading: Boolean) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, with loading first and text last, so they must follow
        // ContinueButton's parameter order.
        ContinueButton(loading, onClick, enabled, text)
    }
}
