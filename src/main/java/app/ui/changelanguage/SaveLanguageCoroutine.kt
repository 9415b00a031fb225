/*
 * Runs after the update succeeds. It fetches the user and saves the language locally. If saving
 * works, it closes the screen; otherwise it clears the loading flag.
 */
package app.ui.changelanguage

import app.ui.navigation.NavigationCommand
import tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel

internal suspend fun saveLanguageCoroutine(
    viewModel: ChangeLanguageViewModel,
    languageCode: String
) {
    viewModel.sessionRepository.getUser()
    val saved = viewModel.preferences.saveLanguage(languageCode, null)

    if (saved) {
        viewModel.navigator.navigate(NavigationCommand.PopBackStack)
    } else {
        viewModel.isLoading.value = false
    }
}
