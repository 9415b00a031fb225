/*
 * Shows a one-button dialog by handing its arguments to DialogWithActions under that function's
 * parameter names.
 */
package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import app.bottomsheet.DialogWithActions

/** A dialog with an icon, a title, a message and one button (app.bottomsheet.DialogWithActions). */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    icon: String,
    iconSize: TextUnit,
    title: String,
    message: String,
    positiveButtonText: String,
    onPositiveButtonClick: () -> Unit,
    shouldDismissOnBackPress: Boolean,
    shouldDismissOnOutsideClick: Boolean,
) {
    // The icon string goes in as image and its size as imageFontSize; no negative action is
    // passed.
    DialogWithActions(
        onDismiss = onDismissRequest,
        image = icon,
        imageFontSize = iconSize,
        title = title,
        message = message,
        positiveText = positiveButtonText,
        onPositive = onPositiveButtonClick,
        dismissOnBackPress = shouldDismissOnBackPress,
        dismissOnClickOutside = shouldDismissOnOutsideClick,
    )
}
