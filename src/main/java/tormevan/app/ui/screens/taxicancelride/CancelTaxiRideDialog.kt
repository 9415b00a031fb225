/*
 * Shows the confirm dialog for cancelling a taxi ride, with every label looked up by key in the
 * model's localization. Both dismissing the dialog and the negative button go to the same
 * onDismissRequest.
 */
package tormevan.app.ui.screens.taxicancelride

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.bottomsheet.DialogWithActions
import app.theme.content.ColorPalette
import app.ui.base.rememberImageResource

/** Asks whether to cancel the ride (cancelTaxiRide/{argumentPlaceholder}, CancelTaxiRideArgs). */
@Composable
fun CancelTaxiRideDialog(model: CancelTaxiRideViewModel = hiltViewModel()) {
    // This state is collected once and read by all three rememberImageResource calls, so a change
    // of language relabels the whole dialog.
    val language = model.localization.collectAsState()
    DialogWithActions(
        onDismiss = model::onDismissRequest,
        image = "\u26a0\ufe0f",
        title = rememberImageResource(language.value, "taxi.ride.cancel").value,
        message = null,
        positiveLoading = model.isCancelling.collectAsState().value,
        positiveText = rememberImageResource(language.value, "prompt_cancel").value,
        onPositive = model::onCancelClick,
        negativeText = rememberImageResource(language.value, "close.button").value,
        onNegative = model::onDismissRequest,
        negativeColor = ColorPalette.destructive,
    )
}
