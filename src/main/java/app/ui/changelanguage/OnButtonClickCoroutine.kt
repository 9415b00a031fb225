/*
 * Sends the chosen language code through the session repository as the screen's tracked request.
 */
package app.ui.changelanguage

import tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel

internal suspend fun onButtonClickCoroutine(
    viewModel: ChangeLanguageViewModel,
    languageCode: String
) = viewModel.sessionRepository.updateUserLanguageCode(languageCode)
