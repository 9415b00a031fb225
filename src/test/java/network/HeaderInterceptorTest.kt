/*
 * Checks that HeaderInterceptor sets the Language, device-os and App-Public-Key headers on a
 * request. The language comes from a DataStore-backed repository that the session exposes. A stub
 * interceptor after it captures the request and answers 200 in place of the server.
 */
package network

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.preferences2.AppPreferences
import app.preferences2.PreferencesRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** Every API request carries the app key, the OS and the stored app language. */
class HeaderInterceptorTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so no stored
     * language carries over between tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Only the language code comes from stored data; the other getters return fixed null, empty or
     * false values.
     */
    private class LanguageOnly(private val code: String) : AppPreferences {
        override fun getLanguageCode() = code
        override fun getAccessTokenTimestamp(): Long? = null
        override fun getLastLocalizationUpdate() = ""
        override fun getRefreshToken(): String? = null
        override fun getUtcCalibrationTimestamp(): Long? = null
        override fun isNeverAskAgainLocation() = false
    }

    @Test
    fun requestsCarryTheHeadersAndTheStoredLanguage() = runBlocking {
        val repository = object : PreferencesRepository<LanguageOnly>() {
            // A missing language key maps to an empty string.
            override fun mapPreferences(prefs: Preferences) =
                LanguageOnly(prefs[PreferenceKeys.appLanguageCode] ?: "")
        }.apply {
            // PreferenceDataStoreFactory requires the file name to end in .preferences_pb.
            dataStore = PreferenceDataStoreFactory.create { File(folder.root, "prefs.preferences_pb") }
        }
        // The code is stored before the request is sent, so the interceptor can read "lv".
        repository.setAppLanguageCode("lv")
        val session = object : HttpClient {
            override val preferences = repository
        }
        var sent: Request? = null
        // The second interceptor answers in place of the server, so nothing leaves the machine.
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(session))
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body("{}".toResponseBody()).build()
            }
            .build()

        // The caller already sets Language to "en" and sends a POST body, so the test can see
        // whether the header is replaced and whether the method is kept.
        client.newCall(
            Request.Builder().url("http://localhost/user/open/app").header("Language", "en")
                .post("a=1".toRequestBody()).build()
        ).execute().close()

        val request = sent!!
        assertEquals("lv", request.header("Language"))
        // A single "lv" value shows that the stored language replaced "en" rather than being added
        // beside it.
        assertEquals(listOf("lv"), request.headers("Language"))
        assertEquals("ANDROID", request.header("device-os"))
        assertEquals("YOUR_APP_PUBLIC_KEY", request.header("App-Public-Key"))
        assertEquals("POST", request.method)
    }
}
