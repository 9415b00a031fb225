/*
 * Draws the cancel-booking confirmation dialog from a Hilt-provided view model. Its labels come
 * from the repository's localization flow, and its isLoading flow drives the confirm button's
 * loading state. Dismissing the dialog and tapping close both go to onDismissRequest, while the
 * destructive-coloured confirm button calls onPositiveButtonClick.
 */
package cancelbooking.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bottomsheet.DialogWithActions
import app.theme.content.ColorPalette
import app.ui.base.rememberImageResource
import tormevan.app.ui.screens.cancelbooking.CancelBookingViewModel

@Composable
fun CancelBookingScreen(viewModel: CancelBookingViewModel = hiltViewModel()) {
    // Collected with lifecycle awareness, so the four lookups below recompose when localization
    // changes, and collection pauses while the lifecycle is below STARTED.
    val localization by viewModel.bookingRepository.localization().collectAsStateWithLifecycle()
    val alertBookingCancelTitle by localization.rememberImageResource("alert.booking.cancel.title")
    val alertBookingCancelMessage by localization.rememberImageResource("alert.booking.cancel.message")
    val alertBookingCancelButton by localization.rememberImageResource("alert.booking.cancel.button")
    val closeButton by localization.rememberImageResource("close.button")

    // OnPositiveButtonClickDelayed sets this flag's value to true after a 500 ms delay.
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    DialogWithActions(
        onDismiss = viewModel::onDismissRequest,
        title = alertBookingCancelTitle,
        message = alertBookingCancelMessage,
        negativeText = closeButton,
        onNegative = viewModel::onDismissRequest,
        positiveText = alertBookingCancelButton,
        onPositive = viewModel::onPositiveButtonClick,
        positiveColor = ColorPalette.destructive,
        positiveLoading = isLoading,
    )
}
