/*
 * Draws ConfirmButton with phoneNumber as its text and onResendClick as its click action.
 * showLoading sets its loading flag and showError sets its enabled flag.
 */
package app.phoneconfirm

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.phoneconfirmation.ConfirmButton

class PhoneConfirmationScreenLambda(
    private val showLoading: Boolean,
    private val onResendClick: () -> Unit,
    private val showError: Boolean,
    private val phoneNumber: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ConfirmButton(
            text = phoneNumber,
            onClick = onResendClick,
            isLoading = showLoading,
            enabled = showError,
        )
    }
}
