/*
 * Shows a mandatory-update alert that the user cannot close, whose one button opens the store page
 * for the update. Its texts come from the view model's localization stream, looked up by key and
 * recomposed whenever a new localization set is collected.
 */
package mandatoryupdate.nav

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dialogs.AlertDialog
import localization.rememberLocalizedString
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateViewModel

@Composable
fun MandatoryUpdateScreen(
    model: MandatoryUpdateViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val localization by model.localizationSource.localizations().collectAsStateWithLifecycle()
    val title by rememberLocalizedString(localization, "alert_update_title")
    val message by rememberLocalizedString(localization, "alert_update_text")
    val positiveButtonText by rememberLocalizedString(localization, "alert_update_ok")

    // Dismiss requests do nothing, and back press and outside clicks are turned off, so the dialog
    // stays until navigation removes it.
    AlertDialog(
        onDismissRequest = NoOpAction,
        icon = "\u26a0\ufe0f",
        iconSize = 40.sp,
        title = title,
        message = message,
        positiveButtonText = positiveButtonText,
        onPositiveButtonClick = OpenStoreAction(model, context),
        shouldDismissOnBackPress = false,
        shouldDismissOnOutsideClick = false
    )
}

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

/**
 * Reads storeUrl only on click, so it uses the view model's updateInfo as it is at that moment.
 */
private class OpenStoreAction(
    private val model: MandatoryUpdateViewModel,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(model.updateInfo.storeUrl)
        // NEW_TASK lets startActivity run even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
