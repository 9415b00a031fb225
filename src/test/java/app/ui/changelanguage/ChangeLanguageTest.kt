package app.ui.changelanguage

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import dunaroll.app.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.click
import testsupport.composeRoot
import testsupport.latestDialog
import testsupport.shows
import testsupport.waitFor

/**
 * From the start: the profile's language row (the side menu's Profile) opens changeLanguageRoute, whose dialog,
 * with its view model from the app's Hilt factory, lists the stand-in's languages; a picked one is saved on the backend
 * and in the preferences, the app's texts load in it, and the dialog closes.
 */
@OptIn(ExperimentalComposeUiApi::class) // the root lays the screen out as Compose's test rule does before it reads it
@RunWith(RobolectricTestRunner::class)
class ChangeLanguageTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    @Test
    fun aPickedLanguageIsSavedAndItsTextsLoad() {
        val activity = started.openOnHome("+15550121", "dev-21", "lang@riders.example", "Lan Guage")
        val app = started.component
        started.openFromMenu(activity, "Profile")
        waitFor { started.route() == "profileRoute" }
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        waitFor { screens.measureAndLayoutForTest(); screens.shows(started.text("profile.option.language")) }
        screens.click(started.text("profile.option.language"))
        waitFor { started.route() == "changeLanguageRoute" && latestDialog().shows("Deutsch") }
        assertTrue(latestDialog().shows("English") && latestDialog().shows("Lietuvių"))
        latestDialog().click("Deutsch")
        waitFor { latestDialog().shows(started.text("profile.language.save")) }
        latestDialog().click(started.text("profile.language.save"))
        waitFor { started.route() == "profileRoute" }
        assertEquals("profileRoute", started.route())
        assertEquals("de", runBlocking { app.observerProvider.get().preferences.first() }.appLanguageCode)
        assertEquals("de", runBlocking { app.databaseProvider.get().getUser() }.languageCode)
        waitFor { app.analyticsProvider.get().localization.value.texts["menu.wallet"] == "Guthaben" }
        assertEquals("Guthaben", app.analyticsProvider.get().localization.value.texts["menu.wallet"])
    }
}
