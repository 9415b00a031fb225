/*
 * Composable wrapper that renders AddItemRow with the given title and click callback.
 */
package app.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.AddItemRow

class RegistrationStepContent(private val title: String, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        AddItemRow(title, onClick)
    }
}
