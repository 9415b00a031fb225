package app.localization

import app.preferences2.PreferencesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import localization.LocalizationDao
import tormevan.core.data.app.LocalizationResponse

/**
 * Serves the app's texts. A subclass fetches them for one language from the server; each fetch that
 * brings texts replaces the localization every screen reads. The texts are kept in memory only, so
 * no update time is stored for the next fetch to send: each start fetches them whole. preferences
 * must be assigned before the first fetch.
 */
abstract class BaseRepository<P : PreferencesRepository<*>> {

    lateinit var preferences: P

    /** Where the fetch runs; the app component sets the default dispatcher. */
    @JvmField
    var dispatcher: CoroutineDispatcher = Dispatchers.Default

    /** Where the localization flow does its work. */
    @JvmField
    var flowDispatcher: CoroutineDispatcher = Dispatchers.Default

    /** The translations' table, handed in by the app component; the texts are kept in memory. */
    lateinit var dao: LocalizationDao

    private val mutableLocalization = MutableStateFlow(Localization())

    val localization: StateFlow<Localization> = mutableLocalization.asStateFlow()

    protected abstract suspend fun fetch(language: String): LocalizationResponse

    fun localizationState(): StateFlow<Localization> = localization

    /** The same, under the name the login screen calls. */
    @JvmName("localizationOfLogin")
    fun getLocalization(): StateFlow<Localization> = localization

    fun localization(): StateFlow<Localization> = localization

    /** The texts as a state, under the names the payment dialogs and the web payment screen read them by. */
    fun translations(): StateFlow<Localization> = localization

    fun flow(): StateFlow<Localization> = localization

    /** The same localization, under the name the zone info sheet and the vehicle card call. */
    fun localizationFlow(): StateFlow<Localization> = localization

    /**
     * Makes [languageCode] the app's language (which drops the stored localization date, so its
     * texts load anew); true once the preferences hold it.
     */
    suspend fun saveLanguage(languageCode: String, @Suppress("UNUSED_PARAMETER") completion: Any?): Boolean {
        preferences.setAppLanguageCode(languageCode)
        return preferences.preferences.first().languageCode == languageCode
    }

    /** The texts as a state (the mandatory-update dialog reads them so). */
    fun localizations(): StateFlow<Localization> = localization

    /**
     * Fetches the texts for language. A response without texts (nothing changed since the stored
     * update time) keeps the localization served now.
     */
    suspend fun loadLocalization(language: String): Localization {
        val response = withContext(dispatcher) { fetch(language) }
        val texts = response.translations
        if (!texts.isNullOrEmpty()) {
            mutableLocalization.value = Localization(texts)
        }
        return mutableLocalization.value
    }

    /**
     * Loads the localization for the stored language code, again each time the code changes.
     */
    fun observeLocalization(): Flow<Localization> = preferences.preferences
        .map { it.languageCode }
        .distinctUntilChanged()
        .map { loadLocalization(it) }
        .flowOn(flowDispatcher)
}
