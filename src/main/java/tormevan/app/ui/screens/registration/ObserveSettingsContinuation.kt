/*
 * Keeps the view state's terms and policy links in step with rider settings and language, applying
 * a SettingsStateUpdate through updateState on each combined emission.
 */
package tormevan.app.ui.screens.registration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import language.AppLanguage
import tormevan.app.data.app.RiderSettings

class ObserveSettingsContinuation(
    private val viewModel: RegistrationViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // combine emits only after both flows have a value, so filterNotNull holds updates back
        // until settings arrive.
        combine(
            viewModel.riderSettings.filterNotNull(),
            viewModel.languageRepository.observeLanguage()
        ) { settings, language ->
            viewModel.updateState(null, SettingsStateUpdate(settings, language))
        }.collect()
    }
}

// Builds the terms and policy links for the current language.
class SettingsStateUpdate(
    private val settings: RiderSettings,
    private val language: AppLanguage
) : Function1<RegistrationViewModel.RegisterViewState, RegistrationViewModel.RegisterViewState> {
    override fun invoke(prev: RegistrationViewModel.RegisterViewState): RegistrationViewModel.RegisterViewState {
        val termsUrl = settings.termsUrl
        val policyUrl = settings.policyUrl
        // A null URL becomes an empty prefix, and the code is appended with no separator, e.g.
        // "base/" and "en" give "base/en".
        return prev.copy(
            termsLink = (termsUrl ?: "") + language.code,
            policyLink = (policyUrl ?: "") + language.code
        )
    }
}
