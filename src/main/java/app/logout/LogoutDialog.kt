/*
 * Shows a logout confirmation dialog whose title, submit label and neutral label come from the
 * view model's localization state. Dismissing the dialog or pressing the neutral action calls
 * onDismissRequest, while the positive action, drawn in the logout button color, calls
 * onLogoutButtonClick.
 */
package app.logout

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.bottomsheet.DialogWithActions
import app.theme.content.ColorPalette
import app.ui.base.rememberImageResource
import tormevan.core.ui.screens.logout.LogoutViewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState

@Composable
fun LogoutDialog(viewModel: LogoutViewModel = hiltViewModel(checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }), promptTag: String = "cancel") {
    // collectAsState makes the labels below recompose whenever the localization state emits.
    val localization = viewModel.localization.localizationState().collectAsState()
    val titleId = rememberImageResource(localization.value, "alert.logout.title")
    val buttonId = rememberImageResource(localization.value, "alert.logout.submit")
    val promptId = rememberImageResource(localization.value, promptTag)
    val title = titleId.value
    val submit = buttonId.value
    val prompt = promptId.value

    DialogWithActions(
        viewModel::onDismissRequest,
        "\ud83d\ude14",
        title = title,
        neutralText = prompt,
        onNeutral = viewModel::onDismissRequest,
        positiveText = submit,
        onPositive = viewModel::onLogoutButtonClick,
        positiveColor = ColorPalette.logoutButton
    )
}
