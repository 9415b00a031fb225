package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.bottomsheet.DialogWithActions
import dunaroll.app.R

/**
 * The login's answer when no account uses the phone number: the backend's message, and a button
 * that goes on to register.
 */
@Composable
fun UserNotFoundDialog(
    message: String,
    onDismissRequest: () -> Unit,
    onPositiveButtonClick: () -> Unit,
) {
    DialogWithActions(
        onDismiss = onDismissRequest,
        message = message,
        positiveText = stringResource(R.string.user_not_found_register),
        onPositive = onPositiveButtonClick,
    )
}
