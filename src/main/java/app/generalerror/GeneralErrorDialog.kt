/*
 * Shows a one-button error dialog with a message and an OK label, both fetched by key with the
 * current localization value. Dismissing the dialog and pressing the button both call the view
 * model's onDismissRequest.
 */
package app.generalerror

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.bottomsheet.DialogWithActions
import app.ui.base.rememberImageResource
import tormevan.core.ui.screens.generalerror.GeneralErrorViewModel

/**
 * The default argument throws IllegalStateException before any view model is resolved if no
 * ViewModelStoreOwner is in composition.
 */
@Composable
fun GeneralErrorDialog(
    model: GeneralErrorViewModel = hiltViewModel(
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )
) {
    // Collecting as state recomposes the dialog when the language changes, so both keyed texts are
    // requested again with the new value.
    val language = model.languageRepository.localizationState().collectAsState()
    val message = rememberImageResource(language.value, "general.error.message")
    val onClose = rememberImageResource(language.value, "alert.ok")
    DialogWithActions(
        onDismiss = model::onDismissRequest,
        message = message.value,
        positiveText = onClose.value,
        onPositive = model::onDismissRequest
    )
}
