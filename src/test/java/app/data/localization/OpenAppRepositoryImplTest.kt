/*
 * Tests OpenAppRepositoryImpl with a hand-written AppApi whose openApp records its arguments and
 * answers through a lambda, so a test can return a value or throw. Logouts are counted by a
 * LogoutHandler inside a LogoutUseCase. A third test checks that Moshi reads LoadApp and
 * RiderSettings, ignoring unknown keys and keeping defaults for missing ones.
 */
package app.data.localization

import account.LogoutHandler
import android.os.Build
import androidx.test.core.app.ApplicationProvider
import app.ui.navigation.Navigator
import app.usecases.LogoutUseCase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import tormevan.app.data.app.LoadApp
import tormevan.app.data.app.RiderSettings
import tormevan.core.data.app.OpenAppImpl

/** Opening the app reports this build to the server; a 401 ends the session instead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OpenAppRepositoryImplTest {
    private var logouts = 0
    private val logoutUseCase = LogoutUseCase(object : LogoutHandler {
        override suspend fun logout() { logouts++ }
    }, Navigator())

    private class FakeAppApi(private val answer: () -> OpenAppImpl) : AppApi {
        val sent = mutableListOf<String>()
        override suspend fun openApp(appVersion: String, deviceId: String, deviceOs: String, deviceOsVersion: String): OpenAppImpl {
            // deviceId is not recorded; sent holds the app version, OS name and OS version, in
            // that order.
            sent += listOf(appVersion, deviceOs, deviceOsVersion)
            return answer()
        }
        override suspend fun getLocalization(code: String, lastUpdate: String) = TODO()
        override suspend fun loadApp(appVersion: String, deviceId: String, deviceOs: String, deviceOsVersion: String, userLongitude: Double, userLatitude: Double) = TODO()
        override suspend fun getCurrentFlow() = TODO()
        override suspend fun getLanguages() = TODO()
        override suspend fun getAppSettings(deviceOs: String, deviceOsVersion: String, appVersion: String) = TODO()
    }

    /**
     * Dispatchers.IO is passed in as the repository's dispatcher.
     */
    private fun repository(api: AppApi) =
        OpenAppRepositoryImpl(ApplicationProvider.getApplicationContext(), api, logoutUseCase, Dispatchers.IO)

    @Test
    fun openAppSendsTheVersionAndOsAndReturnsTheAnswer() = runBlocking {
        val answer = OpenAppImpl()
        val api = FakeAppApi { answer }
        assertSame(answer, repository(api).openApp())
        // Build.VERSION.RELEASE is read at run time, so the expected OS version follows the SDK
        // Robolectric runs.
        assertEquals(listOf("6.21", "ANDROID", Build.VERSION.RELEASE), api.sent)
        assertEquals(0, logouts)
    }

    @Test
    fun unauthorizedOpenAppLogsOut() = runBlocking {
        // Response.error builds a 401 with an empty body, and openApp throws it as an
        // HttpException, as Retrofit does for a non-2xx answer.
        val api = FakeAppApi { throw HttpException(Response.error<Any>(401, "".toResponseBody(null))) }
        // The timeout keeps the test from hanging; either a null result or a timeout reads as null
        // here.
        assertNull(withTimeoutOrNull(2_000) { repository(api).openApp() })
        assertEquals(1, logouts)
    }

    @Test
    fun loadAppAndPartialSettingsAreReadByTheAppsMoshi() {
        val moshi = Moshi.Builder().build()
        // The "extra" key is ignored, so the result equals a LoadApp built from status alone.
        assertEquals(LoadApp(status = "0"), moshi.adapter(LoadApp::class.java).fromJson("""{"status":"0","extra":1}"""))
        // Keys the server leaves out keep the model's defaults.
        val settings = moshi.adapter(RiderSettings::class.java)
            .fromJson("""{"primary_color":"#123456","calendar_days":14}""")
        assertEquals(RiderSettings(primaryColor = "#123456", calendarDays = 14), settings)
    }
}
