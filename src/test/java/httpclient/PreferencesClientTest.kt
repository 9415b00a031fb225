package httpclient

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.preferences.RiderAppPreferencesRepository
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.runBlocking
import network.ClientSession
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** Signed-in API calls carry the saved access token; before login (or after logout) none is sent. */
class PreferencesClientTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theSessionSendsTheSavedTokenOnlyWhileOneIsSaved() = runBlocking {
        val preferences = RiderAppPreferencesRepository().apply {
            dataStore = PreferenceDataStoreFactory.create { File(folder.root, "prefs.preferences_pb") }
        }
        // Joined as AppComponent2 joins them: holder, client, then the API session over it.
        val client = PreferencesClient(PreferencesHolder(preferences), preferences, OkHttpClient())
        val session = ClientSession(client, preferences, Moshi.Builder().build())
        var sent: Request? = null
        // The last interceptor answers in place of the server, so nothing leaves the machine.
        val http = session.okHttpClient.newBuilder().addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body("{}".toResponseBody()).build()
        }.build()
        fun call() = http.newCall(Request.Builder().url("http://localhost/user").build()).execute().close()

        call()
        assertNull(sent!!.header("Authorization"))

        preferences.saveAccessToken("token-1")
        call()
        assertEquals(listOf("Bearer token-1"), sent!!.headers("Authorization"))

        preferences.removeAccessToken()
        call()
        assertNull(sent!!.header("Authorization"))
    }
}
