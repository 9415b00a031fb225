/*
 * Composable wrapper around CheckboxWithLabel.
 */
package app.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.CheckboxWithLabel

/**
 * Forwards label, onValueChange and enabled to CheckboxWithLabel.
 */
class RegistrationToggleContent(private val label: String, private val onValueChange: (Boolean) -> Unit, private val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        // The arguments are positional and in reverse constructor order, with enabled first and
        // label last.
        CheckboxWithLabel(enabled, onValueChange, label)
    }
}
