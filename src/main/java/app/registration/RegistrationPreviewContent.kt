/*
 * Composable wrapper with no state that renders AppTitle.
 */
package app.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.AppTitle

class RegistrationPreviewContent {
    @Composable
    operator fun invoke() {
        AppTitle()
    }
}
