/*
 * Composable callable that renders ContinueButton from fixed text, click action, enabled and
 * loading values; onAction is handed over unchanged as onClick, so ContinueButton decides when it
 * fires.
 */
package login

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.login.ContinueButton

class LoginPanelLambda(
    private val text: String,
    private val onAction: () -> Unit,
    private val enabled: Boolean,
    private val loading: Boolean,
) {
    @Composable
    operator fun invoke() {
        ContinueButton(
            text = text,
            onClick = onAction,
            enabled = enabled,
            loading = loading,
        )
    }
}
