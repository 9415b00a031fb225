package tormevan.app

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import java.util.UUID
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.waitFor

/**
 * From the start: a OneSignal push handed to the app as FCM delivers it (an ordered broadcast of its data, which
 * the manifest's FCMBroadcastReceiver takes) shows its notification; its tap (the system starts the notification's
 * content intent) hands the push's data to the open handler that RiderApplication gives OneSignal, which stores its
 * "screen" for home: the loyalty screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    @Test
    fun pushShowsItsNotificationAndItsTapOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The SDK shows a push through WorkManager, one per process, which an earlier test's app may have made; this
        // app gets its own, which runs work in the app's process (Robolectric leaves unset the process name that
        // WorkManager checks for that, where a device has the package's).
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setDefaultProcessName(app.packageName).build()))
        started.openOnHome("+15550301", "dev-30", "push@riders.example", "Push Rider")
        // OneSignal's payload: its title and text, and in "custom" the notification's id ("i") and data ("a")
        val custom = JSONObject().put("i", UUID.randomUUID().toString()).put("a", JSONObject().put("screen", "loyalty"))
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("from", "1234567890").putExtra("google.message_id", "0:1")
            .putExtra("title", "Loyalty").putExtra("alert", "Your level went up").putExtra("custom", custom.toString())
        app.sendOrderedBroadcast(push, null)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals("Loyalty", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Your level went up", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        val tap = shadowOf(shown.contentIntent).savedIntent
        Robolectric.buildActivity(Class.forName(tap.component!!.className).asSubclass(Activity::class.java), tap).setup()
        waitFor { started.route() == "loyaltyRoute" }
        assertEquals("loyaltyRoute", started.route())
    }
}
