/*
 * Shows a confirmation dialog for cancelling a scheduled taxi ride, with an image string, a title
 * and message fetched by key, and two buttons. The positive button calls onPositiveButtonClick and
 * shows a loading state. The negative button and any dismissal both call onDismissRequest.
 */
package app.taxi.cancel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.bottomsheet.DialogWithActions
import app.theme.content.ColorPalette
import app.ui.base.rememberImageResource
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel

/**
 * The default argument throws if there is no ViewModelStoreOwner in composition.
 */
@Composable
fun CancelTaxiBookingDialog(
    model: CancelTaxiBookingViewModel = hiltViewModel(
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )
) {
    val language = model.languageRepository.localizationState().collectAsState()
    val titleText = rememberImageResource(language.value, "taxi.scheduled.ride.cancel.dialog.title")
    val messageText =
        rememberImageResource(language.value, "taxi.scheduled.ride.cancel.dialog.message")
    val positiveButton = rememberImageResource(language.value, "prompt_cancel")
    val dismiss = rememberImageResource(language.value, "close.button")
    // isLoading is writable state on the view model, and DismissDialogLambda sets it back to
    // false, so the positive button's spinner follows it directly.
    val isVisible = model.isLoading.collectAsState()
    DialogWithActions(
        onDismiss = model::onDismissRequest,
        image = "\u26a0\ufe0f",
        title = titleText.value,
        message = messageText.value,
        positiveLoading = isVisible.value,
        positiveText = positiveButton.value,
        onPositive = model::onPositiveButtonClick,
        negativeText = dismiss.value,
        onNegative = model::onDismissRequest,
        negativeColor = ColorPalette.destructive
    )
}
