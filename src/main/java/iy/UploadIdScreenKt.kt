/*
 * Shows a dialog asking the user to upload a document, with every text looked up by key in the
 * document repository's localization state. That state is collected as Compose state, so each new
 * value recomposes the screen, and rememberImageResource resolves each key against it. Upload,
 * close and dismissal are passed to the caller's callbacks.
 */
package iy

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.base.rememberImageResource
import app.bottomsheet.DialogWithActions
import tormevan.app.ui.screens.registration.uploadid.UploadIdViewModel
import androidx.compose.runtime.collectAsState
@Composable
fun UploadIdScreen(
    onUploadClick: () -> Unit,
    onDismiss: () -> Unit,
    model: UploadIdViewModel = viewModel()
) {
    // The value is read at once, so each new localization state recomposes everything that depends
    // on it below.
    val uiState = model.documentRepository.localizationState().collectAsState().value

    val title = rememberImageResource(uiState, key = "document.alert.title")
    val description = rememberImageResource(uiState, key = "document.alert.description")
    val uploadButton = rememberImageResource(uiState, key = "upload.document.button")
    val closeButton = rememberImageResource(uiState, key = "close.button")

    // Emoji shown at the top of the dialog, picked by API level
    val picker = remember {
        // Remembered without keys, so the API level check runs once per composition.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            "\uD83E\uDEAA"
        }else{
            "\uD83D\uDD16"
        }
    }

    // Dismissing the dialog and pressing the close button both call onDismiss.
    DialogWithActions(
        onDismiss = onDismiss,
        image = picker,
        title = title.value,
        message = description.value,
        neutralText = closeButton.value,
        onNeutral = onDismiss,
        positiveText = uploadButton.value,
        onPositive = onUploadClick,
    )
}
