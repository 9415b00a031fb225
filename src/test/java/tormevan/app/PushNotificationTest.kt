package tormevan.app

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.preferences.RiderAppPreferencesRepository
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import common.SharedAction
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 30: a push the rider opens hands its "screen" to the app, which stores it as the deep-link screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushNotificationTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun openedPushStoresItsScreen() = runBlocking {
        val preferences = RiderAppPreferencesRepository().apply {
            dataStore = PreferenceDataStoreFactory.create { File(folder.root, "rider.preferences_pb") }
        }
        val application = RiderApplication().apply { navigator = preferences }
        val notification = object : OSNotification() {
            override fun getAdditionalData() = JSONObject("""{"screen":"loyalty"}""")
        }
        // The app has read its preferences long before a push is opened. A new store's first read racing its first
        // write can miss the write (DataStore's collector then waits for a later one, which this test never makes).
        preferences.preferences.first()
        // The open handler RiderApplication gives OneSignal; its store's edit has ended when the scope it launched in has.
        coroutineScope { SharedAction(10, this, application).notificationOpened(OSNotificationOpenedResult(notification, null)) }
        assertEquals("loyalty", preferences.preferences.first().deepLinkScreen)
    }
}
