/*
 * Tests RiderSettingsRepository over an AppApi whose only working call is getAppSettings. That
 * call logs each query's OS and app version and answers through a lambda that may throw.
 * observeSettings exposes the current settings as a state, and riderSettings fetches settings and
 * publishes them there. The second test flips a flag captured by the lambda so the next fetch
 * fails, then checks that the earlier settings are still emitted.
 */
package app.data.localization

import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.data.app.CurrentFlowResponse
import tormevan.app.data.app.Language
import tormevan.app.data.app.LoadApp
import tormevan.app.data.app.RiderSettings
import tormevan.core.data.app.LocalizationResponse
import tormevan.core.data.app.OpenAppImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app's own Application is not built yet
class RiderSettingsRepositoryTest {

    private class SettingsApi(private val answer: () -> RiderSettings) : AppApi {
        val queries = mutableListOf<List<String>>()
        override suspend fun getAppSettings(deviceOs: String, deviceOsVersion: String, appVersion: String): RiderSettings {
            // deviceOsVersion is not logged, so each query is the pair of OS name and app version.
            queries += listOf(deviceOs, appVersion)
            return answer()
        }
        override suspend fun openApp(appVersion: String, deviceId: String, deviceOs: String, deviceOsVersion: String): OpenAppImpl = TODO()
        override suspend fun getLocalization(code: String, lastUpdate: String): LocalizationResponse = TODO()
        override suspend fun loadApp(appVersion: String, deviceId: String, deviceOs: String, deviceOsVersion: String, userLongitude: Double, userLatitude: Double): LoadApp = TODO()
        override suspend fun getCurrentFlow(): CurrentFlowResponse = TODO()
        override suspend fun getLanguages(): List<Language> = TODO()
    }

    @Test
    fun fetchedSettingsReachTheObservedState() = runBlocking {
        val served = RiderSettings(brandPrimaryColor = "FF0000")
        val api = SettingsApi { served }
        val repository = RiderSettingsRepository(api)

        // Before any fetch, the state holds default-constructed settings.
        assertEquals(RiderSettings(), repository.observeSettings().value)
        // Collecting one value triggers the fetch; afterwards the state holds the same served
        // settings.
        assertEquals(served, repository.riderSettings().first())
        assertEquals(served, repository.observeSettings().value)
        // A single logged query shows that observeSettings itself made no call to the API.
        assertEquals(listOf(listOf("ANDROID", "6.21")), api.queries)
    }

    @Test
    fun failedFetchKeepsTheSettingsServedBefore() = runBlocking {
        val served = RiderSettings(brandPrimaryColor = "FF0000")
        // online is captured by the lambda, so once it is false the next getAppSettings throws
        // IOException.
        var online = true
        val repository = RiderSettingsRepository(SettingsApi { if (online) served else throw IOException("offline") })
        repository.riderSettings().first()
        online = false

        // The collector gets the settings it had, not the failure (no collector catches one).
        assertEquals(served, repository.riderSettings().first())
    }
}
