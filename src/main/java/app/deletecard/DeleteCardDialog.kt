/*
 * Shows a confirmation dialog for deleting a card, with texts looked up by key in the view model's
 * localization state. Dismissing or cancelling sends a back-stack pop on the event bus, while
 * confirming goes to the view model.
 */
package app.deletecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.DialogWithActions
import app.theme.content.ColorPalette
import app.ui.base.rememberImageResource
import app.ui.navigation.NavigationCommand
import app.usecases.NetworkRequestRunner
import tormevan.app.ui.screens.deletecard.DeleteCardViewModel

@Composable
fun DeleteCardDialogContent(viewModel: DeleteCardViewModel = viewModel()) {
    // Collected as lifecycle-aware state, so the four texts below are looked up again when the
    // localization changes.
    val localization by viewModel.repository.localizationState().collectAsStateWithLifecycle()
    val title = rememberImageResource(localization, "alert.delete.card.title")
    val description = rememberImageResource(localization, "alert.delete.card.description")
    val deleteText = rememberImageResource(localization, "alert.delete.card.submit")
    val cancel = rememberImageResource(localization, "prompt_cancel")
    // Drives the positive button's loading indicator while the deletion runs.
    val deleting by viewModel.deleting.collectAsStateWithLifecycle()
    // Dismissing and cancelling both send the same back-stack pop.
    DialogWithActions(
        onDismiss = { viewModel.eventBus.send(NavigationCommand.PopBackStack) },
        image = "\uD83D\uDE2E",
        title = title.value,
        message = description.value,
        negativeText = cancel.value,
        onNegative = { viewModel.eventBus.send(NavigationCommand.PopBackStack) },
        positiveText = deleteText.value,
        positiveLoading = deleting,
        onPositive = viewModel::onPositiveButtonClick
    )

}
