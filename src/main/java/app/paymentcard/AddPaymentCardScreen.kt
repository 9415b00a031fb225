/*
 * Shows the add-card prompt as a dialog driven by the view model. Strings come from the
 * repository's flow. Closing or dismissing both call onDismissRequest, while submit calls
 * onPositiveButtonClick.
 */
package app.paymentcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.DialogWithActions
import app.ui.base.rememberImageResource
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardViewModel

@Composable
fun AddPaymentCardScreen(
    model: AddPaymentCardViewModel = viewModel()
) {
    // Collecting the flow as state recomposes the screen each time the repository emits new
    // strings.
    val strings = model.repository
        .flow()
        .collectAsState()
        .value

    val title by strings.rememberImageResource("alert.add.card.title")
    val description by strings.rememberImageResource("alert.add.card.description")

    val submit by strings.rememberImageResource("alert.add.card.submit")
    val close by strings.rememberImageResource("close.button")

    with(model) {
        DialogWithActions(
            title = args.message ?: title,
            message =
                if (args.message != null) {
                    // When args.message is set, it becomes the title and the dialog has no body;
                    // otherwise the localized title and description are shown.
                    null
                } else {
                    description
                },
            neutralText = close,
            onNeutral = model::onDismissRequest,
            positiveText = submit,
            onPositive = model::onPositiveButtonClick,
            image = "💳",
            onDismiss = model::onDismissRequest,
        )
    }
}
