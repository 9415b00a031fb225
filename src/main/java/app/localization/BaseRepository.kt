package app.localization

import app.preferences2.PreferencesRepository
import kotlin.coroutines.cancellation.CancellationException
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
 * Serves the app's texts. A subclass fetches them for one language from the server, sending the
 * stored update time; each fetch that brings texts stores them in [dao], and the stored texts are
 * the localization every screen reads. Their update time is stored after them, so a later start
 * that is told nothing changed still has them. preferences and dao must be assigned before the
 * first fetch.
 */
abstract class BaseRepository<P : PreferencesRepository<*>> {

    lateinit var preferences: P

    /** Where the fetch runs; the app component sets the default dispatcher. */
    @JvmField
    var dispatcher: CoroutineDispatcher = Dispatchers.Default

    /** Where the localization flow does its work. */
    @JvmField
    var flowDispatcher: CoroutineDispatcher = Dispatchers.Default

    /** The translations' table, handed in by the app component. */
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
     * Makes [languageCode] the app's language and loads its texts whole, which every screen then
     * reads: the user's update may have stored the code already, keeping the date of the texts of
     * the language before. True once the preferences hold it.
     */
    suspend fun saveLanguage(languageCode: String, @Suppress("UNUSED_PARAMETER") completion: Any?): Boolean {
        preferences.setAppLanguageCode(languageCode)
        if (preferences.preferences.first().languageCode != languageCode) return false
        preferences.setLastLocalizationUpdateTimestamp("")
        loadLocalization(languageCode)
        return true
    }

    /** The texts as a state (the mandatory-update dialog reads them so). */
    fun localizations(): StateFlow<Localization> = localization

    /**
     * Fetches the texts for language. A response without texts (nothing changed since the stored
     * update time) keeps the stored texts; then the response's update time is stored. A first
     * start asks with no language: the language served becomes the app's, which the registration,
     * the log in and the zones then send.
     */
    suspend fun loadLocalization(language: String): Localization {
        val response = withContext(dispatcher) { fetch(language) }
        if (language.isEmpty()) response.code?.let { preferences.setAppLanguageCode(it) }
        val texts = response.translations
        mutableLocalization.value = withContext(dispatcher) {
            if (!texts.isNullOrEmpty()) {
                dao.replaceTranslations(texts)
            }
            Localization(dao.getTranslations())
        }
        response.dateUpdated?.let { preferences.setLastLocalizationUpdateTimestamp(it) }
        return mutableLocalization.value
    }

    /**
     * Loads the localization for the stored language code, again each time the code changes. A failed load (no
     * network) keeps the texts as they were, and the flow goes on following the code: its collector catches no error.
     */
    fun observeLocalization(): Flow<Localization> = preferences.preferences
        .map { it.languageCode }
        .distinctUntilChanged()
        .map {
            try {
                loadLocalization(it)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                localization.value
            }
        }
        .flowOn(flowDispatcher)
}
