/*
 * Shows a choice dialog whose title and button text follow the current localization, closing
 * through onClose from either the dismiss action or the button.
 */
package cz

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.base.rememberImageResource as rememberTranslation
import app.bottomsheet.ChoiceDialog
import app.bottomsheet.ListItemImpl
import tormevan.app.ui.screens.subscriptions.validin.ValidInViewModel
import androidx.compose.runtime.collectAsState as collectState

@Composable
fun ValidInScreen(model: ValidInViewModel = viewModel(), onClose: () -> Unit, list: List<ListItemImpl>) {
    // Collecting the state as Compose state makes both texts recompose when the localization
    // changes.
    val x = model.localization.localizationState().collectState()
    val title = x.value.rememberTranslation("subscription.valid.in")
    val close = x.value.rememberTranslation("close.button")

    ChoiceDialog(
        onDismiss = onClose,
        title = title.value,
        items = list,
        buttonText = close.value,
        onButtonClick = onClose
    )
}
