/*
 * Shows a dialog whose title, message and button text are looked up by key from the view model's
 * localization state. Dismissing the dialog and pressing its positive button both call
 * onDismissRequest.
 */
package app.nointernet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.DialogWithActions
import app.ui.base.rememberImageResource
import tormevan.core.ui.screens.nointernet.NoInternetViewModel

@Composable
fun NoInternetScreen(
    model: NoInternetViewModel = viewModel()
) {
    // Collecting the state recomposes this screen whenever the localization changes, so the three
    // texts below are looked up again.
    val localization by model.localizationRepository.localizationState().collectAsState()
    val title by rememberImageResource(localization, "no.internet.title")
    val description by rememberImageResource(localization, "no.internet.description")
    val ok by rememberImageResource(localization, "alert.ok")

    DialogWithActions(
        onDismiss = model::onDismissRequest,
        title = title,
        message = description,
        positiveText = ok,
        image = "\uD83D\uDCE1",
        onPositive = model::onDismissRequest,
    )
}
