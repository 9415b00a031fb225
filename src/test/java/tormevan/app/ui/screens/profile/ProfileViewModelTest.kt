package tormevan.app.ui.screens.profile

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import dunaroll.app.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.type
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.click
import testsupport.composeRoot
import testsupport.dialogShows
import testsupport.latestDialog
import testsupport.nodes
import testsupport.shows
import testsupport.waitFor

/**
 * Profile from the start: the side menu's Profile shows the rider as the backend has it; an edit of the name
 * and e-mail enables Save, which keeps them on the backend; a malformed e-mail is refused with the backend's message;
 * the logout row's dialog logs out, back to the registration.
 */
@OptIn(ExperimentalComposeUiApi::class) // the root lays the screen out as Compose's test rule does before it reads it
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    @Test
    fun anEditedNameAndEmailAreSavedAndLogoutReturnsToTheStart() {
        val activity = started.openOnHome("+15550161", "dev-61", "pat@riders.example", "Pat Low")
        val app = started.component
        started.openFromMenu(activity, "Profile")
        waitFor { started.route() == "profileRoute" }
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        fun field(value: String) = screens.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == value }
        fun type(value: String, into: String) = field(into)!!.type(value)
        // While a save runs the button shows its spinner in place of the text: the waits look for the text first.
        fun saveEnabled() = screens.nodes().first { it.shows(started.text("profile.save")) }
            .config.getOrNull(SemanticsProperties.Disabled) == null

        waitFor { screens.measureAndLayoutForTest(); field("Pat Low") != null }
        assertTrue(field("pat@riders.example") != null && field("+15550161") != null)
        assertFalse(saveEnabled())
        type("Pat Lowe", into = "Pat Low")
        waitFor { screens.measureAndLayoutForTest(); screens.shows(started.text("profile.save")) && saveEnabled() }
        assertTrue(saveEnabled())
        type("pat.lowe@riders.example", into = "pat@riders.example")
        waitFor { screens.measureAndLayoutForTest(); field("pat.lowe@riders.example") != null }
        screens.click(started.text("profile.save"))
        val users = app.databaseProvider.get()
        waitFor { runBlocking { users.getUser() }.name == "Pat Lowe" }
        assertEquals("pat.lowe@riders.example", runBlocking { users.getUser() }.email)

        type("pat.lowe.riders.example", into = "pat.lowe@riders.example")
        waitFor { screens.measureAndLayoutForTest(); screens.shows(started.text("profile.save")) && saveEnabled() }
        screens.click(started.text("profile.save"))
        waitFor { started.route() == "apiErrorRoute/{argumentPlaceholder}" && dialogShows("The email is not valid.") }
        assertTrue(latestDialog().shows("The email is not valid."))
        latestDialog().click(started.text("alert.ok"))
        waitFor { started.route() == "profileRoute" }
        assertEquals("pat.lowe@riders.example", runBlocking { users.getUser() }.email)

        waitFor { screens.measureAndLayoutForTest(); screens.shows(started.text("profile.option.logout")) }
        screens.click(started.text("profile.option.logout"))
        waitFor { started.route() == "logoutRoute" && latestDialog().shows(started.text("alert.logout.submit")) }
        latestDialog().click(started.text("alert.logout.submit"))
        waitFor { started.route() == "registrationRoute" }
        assertEquals("registrationRoute", started.route())
        assertNull(users.currentUser.value)
        assertEquals("", runBlocking { app.observerProvider.get().preferences.first() }.accessToken)
    }
}
