/*
 * Renders HeaderWave with the given enabled flag, the same call that RegistrationFlagContent
 * makes.
 */
package app.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.HeaderWave

class RegistrationFlagPreviewContent(private val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        HeaderWave(enabled)
    }
}
