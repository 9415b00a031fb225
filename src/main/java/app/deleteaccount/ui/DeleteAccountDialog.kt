/*
 * Shows a confirmation dialog for deleting the account, with its texts looked up by localization
 * key and a destructive confirm button. Dismissing or pressing cancel posts DialogEvent.Cancelled
 * on the view model's event bus. Pressing confirm hands four suspend steps to the view model's
 * requestState.runCalling in viewModelScope. The confirm button shows loading while deleting is
 * true.
 */
package app.deleteaccount.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.bottomsheet.DialogWithActions
import events.DialogEvent
import common.rememberImageResource
import requests.runCalling
import tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel
import app.theme.content.ColorPalette

object DeleteAccountDialog {
    @Composable
    fun showDeleteAccountDialog(
        viewModel: DeleteAccountViewModel = hiltViewModel()
    ) {
        // Collected as Compose state, so a new localization set recomposes the dialog and
        // refreshes all four strings.
        val localization = viewModel.repository.localizations().collectAsState()
        val alertTitle = rememberImageResource(localization.value, "alert.delete.customer.title")
        val alertDetail = rememberImageResource(localization.value, "alert.delete.customer.description")
        val confirmationBtnText = rememberImageResource(localization.value, "confirmation.button")
        val cancelText = rememberImageResource(localization.value, "prompt_cancel")

        // The dialog recomposes whenever deleting changes, and its value drives positiveLoading
        // below.
        val deleting = viewModel.deleting.collectAsState()

        DialogWithActions(
            onDismiss = {
                viewModel.eventBus.post(DialogEvent.Cancelled)
            },
            image = "\u26a0\ufe0f",
            title = alertTitle.value,
            message = alertDetail.value,
            negativeText = cancelText.value,
            onNegative = {
                viewModel.eventBus.post(DialogEvent.Cancelled)
            },
            positiveText = confirmationBtnText.value,
            onPositive = {
                viewModel.requestState.runCalling(
                    viewModel.viewModelScope,
                    first = {
                        DeleteAccountFirstStep(viewModel)
                    },
                    confirmed = {
                        DeleteAccountPositiveClickSuspend(viewModel)
                    },
                    cancelled = {
                        viewModel.DeleteAccountAwaitSuspend()
                    },
                    last = {
                        DeleteAccountLastStep(viewModel)
                    }
                )
            },
            positiveColor = ColorPalette.destructive,
            positiveLoading = deleting.value
        )
    }
}
