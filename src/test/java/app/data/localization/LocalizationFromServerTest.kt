/*
 * Runs RiderAppRepositoryImpl against the local test server. Preferences live in a DataStore file
 * under the server's root, and translations in an in-memory Room database. Both repository
 * instances share the same preferences and DAO, which is what lets the second start find the
 * stored texts and update time.
 */
package app.data.localization

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.preferences.RiderAppPreferencesRepository
import com.squareup.moshi.Moshi
import java.io.File
import json.converter.JsonConverterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import testsupport.StandInServer
import testsupport.inMemoryRiderDatabase

/**
 * The app's texts for a language come from the stand-in backend through RiderAppRepositoryImpl, which stores them
 * and then their update time; a later start sends that time, is told nothing changed and serves the stored texts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocalizationFromServerTest {
    @get:Rule
    val backend = StandInServer()

    @Test
    fun textsOfTheChosenLanguageAreServedAndKeptForALaterStart(): Unit = runBlocking {
        val api = Retrofit.Builder().addConverterFactory(JsonConverterFactory(Moshi.Builder().build()))
            .baseUrl(backend.url).build().create(AppApi::class.java)
        val preferences = RiderAppPreferencesRepository().apply {
            dataStore = PreferenceDataStoreFactory.create { File(backend.root, "rider.preferences_pb") }
        }
        val translations = inMemoryRiderDatabase(Moshi.Builder().build()).getDao()
        // Each call builds a new repository over the same API, preferences and DAO. preferences
        // and dao are set after construction and before any load.
        fun start() = RiderAppRepositoryImpl(api).apply { this.preferences = preferences; dao = translations }
        val repository = start()
        assertEquals("Fahrt starten", repository.loadLocalization("de").translate("start.ride"))
        // loadLocalization also publishes what it loaded to the localization state.
        assertEquals("Fahrt starten", repository.localization.value.translate("start.ride"))
        assertEquals("2026-12-01 00:00:00", preferences.preferences.first().lastLocalizationUpdate)

        // The new instance starts with nothing in memory; only the shared preferences and DAO link
        // it to the first load.
        assertEquals("Fahrt starten", start().loadLocalization("de").translate("start.ride"))
    }
}
