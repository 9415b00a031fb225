/*
 * Shows a list dialog of the given items under a localized title, with a localized close button.
 * Both dismissing the dialog and pressing the button call onDismiss, and the items pass through
 * unchanged.
 */
package app.subscriptions.validfor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.ChoiceDialog as ItemsDialog
import app.bottomsheet.ListItemImpl
import app.ui.base.rememberImageResource
import tormevan.app.ui.screens.subscriptions.validfor.ValidForViewModel

@Composable
fun renderValidFor(
    model: ValidForViewModel = viewModel(),
    onDismiss: () -> Unit,
    items: List<ListItemImpl>
) {
    // Collecting localization recomposes when it changes, so the title and button text follow the
    // current language.
    val lang = model.permissionRepository.localization.collectAsState().value
    val titleString = rememberImageResource(lang, "subscription.valid.for")
    val closeString = rememberImageResource(lang, "close.button")
    val titleText = titleString.value
    val cancelText = closeString.value
    ItemsDialog(
        onDismiss = onDismiss,
        title = titleText,
        items = items,
        buttonText = cancelText,
        onButtonClick = onDismiss
    )
}
