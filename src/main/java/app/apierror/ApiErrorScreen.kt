package app.apierror

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.bottomsheet.DialogWithActions
import tormevan.core.ui.screens.apierror.ApiErrorViewModel
import ui.rememberImageResource

/**
 * The API error dialog on apiErrorRoute, as its args describe it: the emoji, title, message and one
 * button (its own text, or the localized key). Only a dismissible dialog closes from outside.
 */
@Composable
fun ApiErrorScreen(model: ApiErrorViewModel = hiltViewModel()) {
    val localization = model.repository.localizationState().collectAsState().value
    val args = model.args
    val button = localization.rememberImageResource(args.buttonLocalizationKey).value
    DialogWithActions(
        onDismiss = { if (args.dismissible) model.sendResultAndNavigateBack() },
        image = args.emoji,
        imageFontSize = args.emojiFontSize.sp,
        title = args.title,
        message = args.message,
        positiveText = args.buttonText ?: button,
        onPositive = model::sendResultAndNavigateBack,
    )
}
