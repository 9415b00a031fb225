/*
 * Shows a dialog confirming a saved payment card, with its title, body and button text looked up
 * by key from the view model's repository localization state.
 */
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.DialogWithActions
import ui.rememberImageResource
import tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedViewModel

@Composable
fun PaymentCardAddedDialog(
    model: PaymentCardAddedViewModel = viewModel()
) {
    // Collecting the localization flow as state makes the dialog recompose whenever it emits, so
    // the three texts below are resolved against the latest value.
    val localization = model.repository.localizationState().collectAsState()
    val title =
        localization.value
            .rememberImageResource("alert.save.card.title")
    val body =
        localization.value
            .rememberImageResource("alert.save.card.description")
    val okButton =
        localization.value
            .rememberImageResource("alert.ok")
    // Dismissing and tapping OK both call sendResult.
    DialogWithActions(
        onDismiss = model::sendResult,
        image = "🏅",
        title = title.value,
        message = body.value,
        positiveText = okButton.value,
        onPositive = model::sendResult
    )
}
