package dialogs

import androidx.compose.runtime.Composable

/**
 * The app's dialog with a confirm and a dismiss button, as the rate-the-app dialog names its slots:
 * the close icon dismisses, the confirm button is the positive one and the dismiss button the neutral one.
 */
@Composable
fun DialogWithActions(
    onCloseIconClick: () -> Unit,
    icon: String?,
    dialogTitle: String?,
    dialogText: String?,
    confirmTextButton: String,
    onConfirmTextButtonClicked: () -> Unit,
    dismissTextButton: String?,
    onDismissTextButtonClicked: () -> Unit,
    isLoading: Boolean = false,
) = app.bottomsheet.DialogWithActions(
    onDismiss = onCloseIconClick,
    image = icon,
    title = dialogTitle,
    message = dialogText,
    neutralText = dismissTextButton,
    onNeutral = onDismissTextButtonClicked,
    positiveText = confirmTextButton,
    onPositive = onConfirmTextButtonClicked,
    positiveLoading = isLoading,
)
