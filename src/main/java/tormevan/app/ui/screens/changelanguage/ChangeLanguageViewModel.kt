/*
 * Drives the language picker. Languages come from a fetcher, and the screen state is recombined
 * whenever the list, the user's pick or the updating flag changes. Each item's click only records
 * its key. The stored app language is read from preferences on each recombination and shows as the
 * selection until the user picks one. Update is enabled only for a pick that differs from the
 * stored language.
 */
package tormevan.app.ui.screens.changelanguage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bottomsheet.ClickableListItem
import app.data2.Fetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import app.data.localization.GetLanguagesSuspend
import app.data.localization.GetLanguagesSyncSuspend
import app.data.localization.LocalizationContext
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.Navigator
import app.preferences.RiderAppPreferencesRepository
import results.mapData
import tormevan.app.data.app.Language
import app.ui.changelanguage.ChangeLanguageState
import app.usecases.NetworkRequestRunner
import user.UserRepositoryImpl

class ChangeLanguageViewModel(
    private val languageRepository: RiderAppPreferencesRepository,
    val preferences: RiderAppRepositoryImpl,
    val navigator: Navigator,
    localizationContext: LocalizationContext,
    val sessionRepository: UserRepositoryImpl,
    val tracker: NetworkRequestRunner,
) : ViewModel() {

    private val _selectedKey = MutableStateFlow<String?>(null)
    /**
     * Exposed as the writable isLoading at the end of the class.
     */
    private val _isUpdating = MutableStateFlow(false)

    /**
     * The same context feeds the main source, the RemoteSource context and the source passed as
     * onUnauthorized. The cast throws if the context is not a RemoteSource.
     */
    private val getLanguagesFetcher = Fetcher(
        GetLanguagesSuspend(localizationContext, null),
        (localizationContext as app.data2.RemoteSource).context,
        onUnauthorized = GetLanguagesSyncSuspend(localizationContext, null),
    )

    /**
     * Before the first combination, screens see the default ChangeLanguageState(). Collection of
     * the inputs stops 5 seconds after the last subscriber leaves.
     */
    val state = combine(
        mapData(getLanguagesFetcher.flow),
        _selectedKey,
        _isUpdating,
    ) { languages: List<Language>, selectedKey: String?, isUpdating: Boolean ->
        val appLanguage = languageRepository.preferencesFlow().first()
        ChangeLanguageState(
            isLoading = false,
            languages = languages.map { language ->
                ClickableListItem(
                    id = language.key,
                    text = language.name,
                    onClick = { _selectedKey.value = language.key },
                )
            },
            selectedLanguageKey = selectedKey ?: appLanguage.appLanguageKey,
            updateEnabled = selectedKey != null && selectedKey != appLanguage.appLanguageKey,
            updating = isUpdating,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ChangeLanguageState())

    /** The state as the screen reads it. */
    val uiState get() = state

    /** True while the chosen language is being saved. */
    val isLoading: MutableStateFlow<Boolean> get() = _isUpdating
}
