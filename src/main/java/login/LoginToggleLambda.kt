/*
 * Composable callable that draws HeaderWave, passing the stored flag as isLoading.
 */
package login

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.HeaderWave

class LoginToggleLambda(
    private val flag: Boolean,
) {
    @Composable
    operator fun invoke() {
        HeaderWave(isLoading = flag)
    }
}
