/*
 * Shows the language choice dialog and wires up its single button. The screen collects state and
 * localization from the view model and looks up its labels by key. With saving allowed and a code
 * selected, the button sends the update through the tracker and then saves it locally. Otherwise
 * the button only closes the screen.
 */
package app.ui.changelanguage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.ChoiceDialog
import app.ui.base.rememberImageResource
import app.ui.navigation.NavigationCommand
import app.usecases.execute
import tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel

@Composable
fun ChangeLanguageScreen(model: ChangeLanguageViewModel = viewModel()) {
    val state by model.uiState.collectAsState()
    val localization by model.preferences.localization.collectAsState()
    val languageTitle by rememberImageResource(localization, "profile.option.language")
    val saveText by rememberImageResource(localization, "profile.language.save")
    val closeText by rememberImageResource(localization, "profile.language.close")

    // Reads uiState.value at click time, not the collected state, so it sees the newest selection.
    val onButtonClick: () -> Unit = {
        val code = model.uiState.value.selectedLanguageCode
        if (model.uiState.value.showSaveButton && code != null) {
            model.isLoading.value = true
            // If the request fails, the loading flag is cleared and the onError lambda returns
            // false.
            model.tracker.execute(
                scope = model.viewModelScope,
                request = { onButtonClickCoroutine(model, code) },
                onSuccess = { saveLanguageCoroutine(model, code) },
                onError = { model.isLoading.value = false; false }
            )
        } else {
            model.navigator.navigate(NavigationCommand.PopBackStack)
        }
    }

    // The label switches between save and close by showSaveButton, the same flag the click branch
    // checks.
    ChoiceDialog(
        onDismiss = { model.navigator.navigate(NavigationCommand.PopBackStack) },
        title = languageTitle,
        items = state.languages,
        selectedId = state.selectedLanguageCode,
        buttonText = if (state.showSaveButton) saveText else closeText,
        onButtonClick = onButtonClick,
        buttonLoading = state.saveButtonLoading,
        isLoading = state.loading
    )
}
