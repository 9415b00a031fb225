/*
 * Runs MapRepository against the local test server and an in-memory Room database. The user's
 * session is built through UserApi: an SMS is requested, the code the server holds for the number
 * is verified, and the returned token is used to register. The Retrofit client comes from
 * PreferencesClient over the same preferences the repository reads. Changing the saved fleet id
 * between getZones calls picks the zones the server answers with, which exercises replacement and
 * failure.
 */
package app.data.zone

import analytics.AnalyticsTracker
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.data2.Result
import app.preferences.RiderAppPreferencesRepository
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import httpclient.PreferencesClient
import httpclient.PreferencesHolder
import java.io.File
import json.converter.JsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import testsupport.StandInServer
import testsupport.inMemoryRiderDatabase
import user.UserApi
import user.UserRepositoryImpl

/**
 * The zones: MapRepository fetches the fleet's zones from the stand-in backend, stores them in
 * the Room zone table (through RiderAppDatabase's implementation) and records the update.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapRepositoryTest {
    @get:Rule
    val backend = StandInServer()

    private val moshi = Moshi.Builder().build()
    private val database = inMemoryRiderDatabase(moshi)

    /**
     * Closes the in-memory database after each test.
     */
    @After
    fun stop() = database.close()

    @Test
    fun zonesAreStoredPerFleetAndKeptWhenTheFetchFails() = runBlocking {
        // The preferences persist in a DataStore file under the server's root folder.
        val preferences = RiderAppPreferencesRepository().apply {
            dataStore = PreferenceDataStoreFactory.create { File(backend.root, "rider.preferences_pb") }
        }
        val retrofit = Retrofit.Builder()
            .addConverterFactory(JsonConverterFactory(moshi))
            .baseUrl(backend.url)
            .client(PreferencesClient(PreferencesHolder(preferences), preferences, OkHttpClient()).okHttpClient)
            .build()
        val userApi = retrofit.create(UserApi::class.java)
        val users = UserRepositoryImpl(RuntimeEnvironment.getApplication(), userApi, preferences, AnalyticsTracker(),
            moshi, Navigator(), Dispatchers.IO)
        userApi.requestSms("", "+15550103", "en", "REGISTRATION", "dev-3", "ANDROID", "14", "signed")
        // The order matters: request the SMS, verify with the code read from the server, then
        // register with the token that verification returns.
        users.register("cy@riders.example", "Cy Diaz", emptyList(), null,
            userApi.verifySmsCode(backend.server.smsCode("+15550103")!!, "+15550103", "en", "dev-3", "signed").token!!)
        // Language and fleet are saved before the fetch; the update record checked below holds
        // this language code.
        preferences.saveLanguageCode("de")
        preferences.saveUserFleetId(1)
        val zones = database.zoneDao()
        val repository = MapRepository(retrofit.create(ZoneApi::class.java), users, preferences, zones)
            .apply { context = Dispatchers.IO }

        // Kinds are flattened park first; a park zone and a speed limit zone may share an id.
        val fetched = (repository.getZones() as Result.Success).data
        // Ids combine the zone kind with the zone number, so the shared 11 still gives distinct
        // ids.
        assertEquals(listOf("ParkZone-11", "SpeedLimitZone-11", "NoParkZone-12"), fetched.map { it.id })
        // Compared as sets, since the DAO may return rows in another order.
        assertEquals(fetched.toSet(), zones.zones.first().toSet())
        // fetched[1] is the speed limit zone. Its data and its first workHours entry come through
        // as the server sent them.
        assertEquals("15", fetched[1].data)
        assertEquals(listOf(25200, 79200), fetched[1].workHours[0])
        // badge is nullable; only the no-park zone's badge is checked.
        assertEquals("Park", fetched[2].badge?.name)
        val recorded = preferences.preferences.first()
        // The update timestamp and the language code are recorded from this fetch.
        assertEquals(1765800000000L, recorded.zoneUpdateTimestamp)
        assertEquals("de", recorded.zoneLanguageCode)

        // Another fleet's zones replace the stored ones.
        preferences.saveUserFleetId(2)
        repository.getZones()
        assertEquals(listOf("ParkZone-21"), zones.zones.first().map { it.id })

        // A failed fetch leaves the stored zones as they were.
        preferences.saveUserFleetId(99)
        // Fleet 99 makes the fetch fail. The failure comes back as Result.Error rather than being
        // thrown.
        assertTrue(repository.getZones() is Result.Error)
        assertEquals(listOf("ParkZone-21"), zones.zones.first().map { it.id })
    }
}
