/*
 * Checks how loadAppCoroutine drives a RiderLocationObserver through a LocalizationContext whose
 * AppApi is a stub. The stub records each location it is sent and answers with a fixed status. A
 * status of "1" must pause the observer, and a status of "0" must clear an earlier pause.
 */
package location

import android.content.Context
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import account.LogoutHandler
import app.data.localization.AppApi
import app.data.localization.LocalizationContext
import app.data2.RemoteSource
import app.ui.navigation.Navigator
import app.usecases.LogoutUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.data.app.LoadApp
import tormevan.app.location.RiderLocationObserver

/** A location fix loads the app for that place; any answer but status "0" pauses the loads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadAppCoroutineTest {
    /**
     * This list is shared by both observers in a test, so entries from each call follow one
     * another in call order.
     */
    private val sent = mutableListOf<Pair<Double, Double>>()

    private fun observerAnswering(status: String): RiderLocationObserver {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val api = object : AppApi {
            override suspend fun loadApp(
                appVersion: String, deviceId: String, deviceOs: String, deviceOsVersion: String,
                userLongitude: Double, userLatitude: Double
            ): LoadApp {
                // The pair is stored as longitude, latitude, in the order of loadApp's parameters.
                sent += userLongitude to userLatitude
                return LoadApp(status)
            }
            // The other API calls throw IllegalStateException if they are reached.
            override suspend fun openApp(appVersion: String, deviceId: String, deviceOs: String, deviceOsVersion: String) = error("unused")
            override suspend fun getLocalization(code: String, lastUpdate: String) = error("unused")
            override suspend fun getCurrentFlow() = error("unused")
            override suspend fun getLanguages() = error("unused")
            override suspend fun getAppSettings(deviceOs: String, deviceOsVersion: String, appVersion: String) = error("unused")
        }
        val logout = LogoutUseCase(object : LogoutHandler { override suspend fun logout() = Unit }, Navigator())
        // The sink is switched to Dispatchers.Unconfined, so its work starts on the calling thread
        // and not on a pool thread.
        val sink = LocalizationContext(context, api, logout)
        (sink as RemoteSource).context = Dispatchers.Unconfined
        return RiderLocationObserver(context, sink)
    }

    private fun fixAt(longitude: Double, latitude: Double) = Location("gps").apply {
        this.longitude = longitude
        this.latitude = latitude
    }

    @Test
    fun onlyStatusZeroKeepsLoadingOn() = runBlocking {
        // With status "1", one load is sent for (24.1, 56.9), and afterwards the observer is
        // paused.
        val refused = observerAnswering("1")
        loadAppCoroutine(refused, fixAt(24.1, 56.9))
        assertTrue(refused.paused)
        assertEquals(listOf(24.1 to 56.9), sent)

        // The observer starts paused here, so the false read afterwards shows that status "0"
        // clears the flag and is not just its initial value.
        val accepted = observerAnswering("0").apply { paused = true }
        loadAppCoroutine(accepted, fixAt(25.0, 57.0))
        assertFalse(accepted.paused)
    }
}
