/*
 * Runs UserRepositoryImpl against StandInServer over HTTP, with a Retrofit UserApi whose OkHttp
 * client comes from PreferencesClient over the same RiderAppPreferencesRepository the repository
 * writes. register requests an SMS, reads its code from the server, verifies it and registers,
 * leaving a stored access token. One test refreshes and compares tokens. The other plants a
 * refused token and checks that the stored token is cleared and that Logout reaches the Navigator.
 */
package user

import analytics.AnalyticsTracker
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.preferences.RiderAppPreferencesRepository
import app.preferences2.PreferencesRepository.PreferenceKeys
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import httpclient.PreferencesClient
import httpclient.PreferencesHolder
import java.io.File
import json.converter.JsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import testsupport.StandInServer

/**
 * The session token rules of UserRepositoryImpl against the stand-in backend: registering stores the
 * token, a refresh replaces it, and a refresh the server refuses logs the rider out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserRepositoryTokenTest {
    @get:Rule
    val backend = StandInServer()

    /**
     * preferences must be built before api, which hands it to PreferencesClient; Kotlin runs field
     * initializers in order.
     */
    private val preferences = RiderAppPreferencesRepository().apply {
        dataStore = PreferenceDataStoreFactory.create { File(backend.root, "rider.preferences_pb") }
    }
    /**
     * Reads the token directly from the DataStore; null means none is stored.
     */
    private fun savedToken() = runBlocking { preferences.dataStore.data.first()[PreferenceKeys.accessToken] }

    // The saved token goes out through the app's own client.
    private val api = Retrofit.Builder()
        .addConverterFactory(JsonConverterFactory(Moshi.Builder().build()))
        .baseUrl(backend.url)
        .client(PreferencesClient(PreferencesHolder(preferences), preferences, OkHttpClient()).okHttpClient)
        .build().create(UserApi::class.java)
    /**
     * The same navigator is later polled for the Logout command.
     */
    private val navigator = Navigator()
    private val users = UserRepositoryImpl(RuntimeEnvironment.getApplication(), api, preferences, AnalyticsTracker(),
        Moshi.Builder().build(), navigator, Dispatchers.IO)

    private fun register() = runBlocking {
        api.requestSms("", "+15550101", "en", "REGISTRATION", "dev-1", "ANDROID", "14", "signed")
        val phoneToken = api.verifySmsCode(backend.server.smsCode("+15550101")!!, "+15550101", "en", "dev-1", "signed").token!!
        // Registering stores the session token that savedToken reads.
        users.register("ann@riders.example", "Ann Lee", emptyList(), null, phoneToken)
    }

    @Test
    fun refreshReplacesTheStoredToken() {
        register()
        val first = savedToken()!!
        val refreshed = runBlocking { users.refreshToken() }
        // The stored token must equal the one refreshToken returned and differ from the token
        // stored at registration.
        assertEquals(refreshed.token, savedToken())
        assertNotEquals(first, refreshed.token)
        // getUser after the refresh must still return the registered name.
        assertEquals("Ann Lee", runBlocking { users.getUser() }.name)
    }

    @Test
    fun refusedRefreshLogsOut() {
        register()
        runBlocking { preferences.saveAccessToken("stale") }
        // The request never answers: its flow is left waiting once the rider is logged out.
        assertNull(runBlocking { withTimeoutOrNull(5_000) { users.refreshToken() } })
        // The logout must remove the stored token rather than leave stale in place.
        assertNull(savedToken())
        // Runs the main looper's pending tasks, so anything the repository posted to the main
        // thread has run before the channel is polled.
        shadowOf(Looper.getMainLooper()).idle()
        // tryReceive does not wait: if Logout has not been sent yet, getOrNull gives null and the
        // assertion fails.
        assertEquals(NavigationCommand.Logout, navigator.commandChannel.tryReceive().getOrNull())
    }
}
