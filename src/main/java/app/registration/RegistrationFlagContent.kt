/*
 * Composable wrapper that renders HeaderWave with the given enabled flag.
 */
package app.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.HeaderWave

class RegistrationFlagContent(private val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        HeaderWave(enabled)
    }
}
