/*
 * Shows a dialog whose title, message and button label are looked up by key from the repository's
 * localization state. Both dismissal and the OK button call the view model's onDismissRequest.
 */
package app.ui.wrongemail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.DialogWithActions
import app.ui.base.rememberImageResource
import androidx.compose.runtime.collectAsState
import tormevan.app.ui.screens.wrongemail.WrongEmailViewModel

@Composable
fun WrongEmailAlert(
    model: WrongEmailViewModel = viewModel()
) {
    // Collecting the state recomposes this alert when the localization changes, so the three
    // looked-up strings follow it.
    val localization by model.emailRepository.localizationState().collectAsState()
    val title = rememberImageResource(localization, "alert.wrong.email.title")
    val description = rememberImageResource(localization, "alert.wrong.email.description")
    val okLabel = rememberImageResource(localization, "alert.ok")

    DialogWithActions(
        onDismiss = model::onDismissRequest,
        title = title.value,
        image = "❗",
        message = description.value,
        positiveText = okLabel.value,
        onPositive = model::onDismissRequest,
    )
}
