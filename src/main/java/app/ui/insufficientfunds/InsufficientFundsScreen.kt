/*
 * Shows the insufficient-funds dialog, taking its texts from the view model's localization state
 * and its actions from the view model.
 */
package app.ui.insufficientfunds

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.DialogWithActions
import ui.rememberImageResource
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsViewModel

/** The insufficient-funds dialog on insufficientFundsRoute: the missing amount, top up or close. */
@Composable
fun InsufficientFundsScreen(model: InsufficientFundsViewModel = viewModel()) {
    // collectAsState makes the dialog recompose when the localization changes, so its texts follow
    // the current language.
    val localization = model.repository.localizationState().collectAsState().value
    // listOfNotNull drops whichever of amount and details is null. With only an amount of "5.00",
    // the message is "5.00"; with both null it is empty. Dismissing and the neutral button both
    // call dismiss.
    DialogWithActions(
        onDismiss = model::dismiss,
        image = "💳",
        title = localization.rememberImageResource("alert.insufficient.funds.title").value,
        message = listOfNotNull(model.args.amount, model.args.details).joinToString("\n"),
        neutralText = localization.rememberImageResource("alert.cancel").value,
        onNeutral = model::dismiss,
        positiveText = localization.rememberImageResource("alert.top.up").value,
        onPositive = model::topUp,
    )
}
