/*
 * Renders HeaderWave with isLoading taken from the flag fixed at construction.
 */
package login

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.HeaderWave

class LoginToggleLambdaB(
    private val flag: Boolean,
) {
    @Composable
    operator fun invoke() {
        HeaderWave(isLoading = flag)
    }
}
