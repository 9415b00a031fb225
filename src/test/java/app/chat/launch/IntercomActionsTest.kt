/*
 * Checks that IntercomSupport holds actions back until ChatSupport has initialised the Intercom
 * client, then runs the language, login and logout actions against that client. isEnabled lives on
 * a singleton object, so the test sets it back to false through reflection before acting.
 */
package app.chat.launch

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.intercom.android.sdk.Intercom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntercomActionsTest {

    @Test
    fun actionsRunOnlyOnceTheAppHasInitialisedIntercom() {
        // An app started by an earlier test in this JVM may have initialised it already.
        IntercomSupport::class.java.getDeclaredField("isEnabled").apply { isAccessible = true }.setBoolean(IntercomSupport, false)
        var ran = false
        // With isEnabled false the block does not run, so ran stays false.
        IntercomSupport.execute { ran = true }
        assertFalse(ran)

        val application = ApplicationProvider.getApplicationContext<Application>()
        // isEnabled turning true right after configure runs the initialiser shows that configure
        // is what enables IntercomSupport.
        ChatSupport.configure { Intercom.initialize(application, "", "") }
        assertTrue(IntercomSupport.isEnabled)

        // The language code reaches Intercom in lowercase.
        IntercomSupport.execute(IntercomLanguageAction("EN"))
        assertEquals("en", Intercom.client().attributes["language_override"])

        // Login registers the user id; logout then clears both the registration and the logged-in
        // state.
        IntercomSupport.execute(IntercomLoginAction("42", "rider@example.org"))
        assertEquals("42", Intercom.client().registration?.registeredUserId)
        IntercomSupport.execute(IntercomLogoutAction)
        assertNull(Intercom.client().registration)
        assertFalse(Intercom.client().isLoggedIn)
    }
}
