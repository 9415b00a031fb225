/*
 * Covers the support chat under Robolectric. ZendeskChatObserver turns a new chat message into a
 * notification, and ChatLauncher opens the messaging screen. Both go through SupportChatState, a
 * shared object whose shouldNotify and isOpen flags the code under test resets, so each test sets
 * its flag before acting. Posted notifications are read from Robolectric's shadow of the
 * NotificationManager.
 */
package app.chat.launch

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.compat.wrappers.NotificationChannelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import zendesk.chat.ChatLog
import zendesk.chat.ChatState
import zendesk.classic.messaging.MessagingActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZendeskChatObserverTest {

    @Test
    fun aNewChatMessageIsNotifiedOnceOnTheSupportChannel() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // The grant lets the observer post on API levels that require POST_NOTIFICATIONS.
        shadowOf(application).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(AppApi::class.java)
        val observer = ZendeskChatObserver(application, RiderAppRepositoryImpl(api))
        val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // One chat log holding a single message with id 7; each update below passes this same
        // state.
        val state = ChatState(listOf(ChatLog.Message("7", "Your scooter is unlocked")))

        SupportChatState.shouldNotify = true
        observer.update(state)
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        assertEquals(NotificationChannelFactory.CHANNEL_ID, posted[0].channelId)
        assertEquals("Your scooter is unlocked", shadowOf(posted[0]).contentText)
        // The observer clears shouldNotify after posting, so one armed update yields at most one
        // notification.
        assertFalse(SupportChatState.shouldNotify)

        // Armed again, the same log is not notified a second time.
        SupportChatState.shouldNotify = true
        observer.update(state)
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun theChatOpensTheMessagingScreenWithTheChatEngine() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SupportChatState.isOpen = true
        // invoke starts the messaging activity and consumes the isOpen flag, which the assertions
        // below check.
        ChatLauncher(activity).invoke()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MessagingActivity::class.java.name, started.component?.className)
        // EXTRA_ENGINES must list exactly one engine, the chat engine.
        assertTrue(started.getStringArrayExtra(MessagingActivity.EXTRA_ENGINES)!!.contentEquals(arrayOf("chat")))
        assertFalse(SupportChatState.isOpen)
    }
}
