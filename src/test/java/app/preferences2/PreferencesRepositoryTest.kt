/*
 * Drives PreferencesRepository against a real DataStore file in a temporary folder. Keys are
 * seeded directly with edit, and data.first() reads back what setAppLanguageCode, saveAccessToken
 * and removeAccessToken leave in the store. The repository under test is an anonymous subclass
 * whose mapPreferences reads only the language code.
 */
package app.preferences2

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Changing the app language drops the stored localization timestamp, so the texts load again; the
 * access token is saved and removed with its timestamp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferencesRepositoryTest {
    /**
     * Each test gets a fresh directory, so the DataStore file starts absent and no keys carry over
     * between tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Minimal AppPreferences for mapPreferences. Only the language code comes from storage; every
     * other getter returns a fixed null, false or empty value.
     */
    private class LanguageOnly(private val code: String) : AppPreferences {
        override fun getLanguageCode() = code
        override fun getAccessTokenTimestamp(): Long? = null
        override fun getLastLocalizationUpdate() = ""
        override fun getRefreshToken(): String? = null
        override fun getUtcCalibrationTimestamp(): Long? = null
        override fun isNeverAskAgainLocation() = false
    }

    private val repository = object : PreferencesRepository<LanguageOnly>() {
        override fun mapPreferences(prefs: Preferences) =
            LanguageOnly(prefs[PreferenceKeys.appLanguageCode] ?: "")
    }.apply {
        // The file lambda runs only on the first access to the store. By then the rule has created
        // the folder; folder.root throws IllegalStateException before that.
        dataStore = PreferenceDataStoreFactory.create { File(folder.root, "prefs.preferences_pb") }
    }

    @Test
    fun onlyANewLanguageCodeDropsTheLocalizationTimestamp() = runBlocking {
        // Seeds the code and a timestamp directly, without going through the repository, so the
        // checks below see only what setAppLanguageCode changes.
        repository.dataStore.edit {
            it[PreferencesRepository.PreferenceKeys.appLanguageCode] = "en"
            it[PreferencesRepository.PreferenceKeys.localizationLastUpdate] = "2024-01-01"
        }
        // The code already stored is set again, and the timestamp must survive.
        repository.setAppLanguageCode("en")
        assertEquals("2024-01-01", repository.dataStore.data.first()[PreferencesRepository.PreferenceKeys.localizationLastUpdate])

        // A different code, "en" to "lv", is expected to remove the timestamp key entirely rather
        // than blank it.
        repository.setAppLanguageCode("lv")
        val stored = repository.dataStore.data.first()
        assertEquals("lv", stored[PreferencesRepository.PreferenceKeys.appLanguageCode])
        assertEquals(null, stored[PreferencesRepository.PreferenceKeys.localizationLastUpdate])
    }

    /** Login stores the token with its save time; logout drops both and keeps the other keys. */
    @Test
    fun logoutRemovesTheTokenThatLoginSaved() = runBlocking {
        repository.dataStore.edit { it[PreferencesRepository.PreferenceKeys.appLanguageCode] = "en" }
        repository.saveAccessToken("token-1")
        val saved = repository.dataStore.data.first()
        assertEquals("token-1", saved[PreferencesRepository.PreferenceKeys.accessToken])
        // Only the presence of the save time is checked, since its value depends on the clock.
        assertEquals(true, saved[PreferencesRepository.PreferenceKeys.accessTokenLastUpdate] != null)

        repository.removeAccessToken()
        val cleared = repository.dataStore.data.first()
        assertEquals(null, cleared[PreferencesRepository.PreferenceKeys.accessToken])
        assertEquals(null, cleared[PreferencesRepository.PreferenceKeys.accessTokenLastUpdate])
        // Shows that removeAccessToken removes only its two keys instead of clearing the whole
        // store.
        assertEquals("en", cleared[PreferencesRepository.PreferenceKeys.appLanguageCode])
    }
}
