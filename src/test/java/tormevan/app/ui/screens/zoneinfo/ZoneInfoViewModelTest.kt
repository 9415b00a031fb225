/*
 * Checks the clock time at which a zone's current work-hours window ends. The zone arrives as
 * URL-encoded JSON in the saved state. Preferences live in a DataStore file holding a server time
 * calibration. The AppApi proxy fails on any call, so the answer has to come from the zone and the
 * stored calibration alone.
 */
package tormevan.app.ui.screens.zoneinfo

import android.os.SystemClock
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.preferences.RiderAppPreferencesRepository
import app.preferences2.PreferencesRepository.PreferenceKeys
import app.ui.navigation.Navigator
import java.io.File
import java.lang.reflect.Proxy
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A zone's info tells when its current work-hours window ends, on the zone's clock at server time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZoneInfoViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A dynamic proxy that throws AssertionError for every method, so any network use by the view
     * model fails the test.
     */
    private val api = Proxy.newProxyInstance(AppApi::class.java.classLoader, arrayOf(AppApi::class.java)) { _, m, _ ->
        throw AssertionError("unexpected call ${m.name}")
    } as AppApi

    @Test
    fun theNextBoundaryIsTheEndOfTheWindowNowIn() = runBlocking {
        val preferences = RiderAppPreferencesRepository().apply {
            // The store's file lives under the TemporaryFolder rule, so each run starts empty and
            // the file is removed afterwards.
            dataStore = PreferenceDataStoreFactory.create { File(folder.root, "rider.preferences_pb") }
        }
        // The server said Monday 2024-01-01 09:30 UTC just now: 10:30 in Berlin, whatever the device clock says.
        preferences.dataStore.edit {
            it[PreferenceKeys.utcTimeCalibrated] = Instant.parse("2024-01-01T09:30:00Z").epochSecond
            // Stores the server instant together with elapsedRealtime at the same moment, so the
            // time elapsed since then can be added to give server time regardless of the device
            // clock.
            it[PreferenceKeys.utcTimeCalibratedElapsedMillis] = SystemClock.elapsedRealtime()
        }
        // Monday 00:00-10:00 and 12:00-20:00, Tuesday 00:00-02:00, in seconds of the week.
        val json = "{\"id\":\"z1\",\"type\":\"PARKING\",\"workHours\":[[86400,93600],[43200,72000],[0,36000]],\"timezone\":\"Europe/Berlin\"}"
        val model = ZoneInfoViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to MediaFormats.urlEncode(json))),
            RiderAppRepositoryImpl(api), Navigator(), preferences)

        // The windows are listed out of start order. The expected end is 72000 s of the week, 20
        // hours, shown as "20:00".
        assertEquals("20:00", model.timeIn24Hours())
    }
}
