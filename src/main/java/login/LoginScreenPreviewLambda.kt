/*
 * Stateless composable callable that only renders AppTitle.
 */
package login

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.AppTitle

class LoginScreenPreviewLambda {
    @Composable
    operator fun invoke() {
        AppTitle()
    }
}
