package tormevan.app.features

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import dunaroll.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.composeRoot
import testsupport.shows
import testsupport.waitFor
import tormevan.app.RiderApplication

/**
 * Job 1, the start: SecondActivity starts as Android starts it, through the manifest's RiderApplication and its
 * components, against the stand-in. The splash loads the served settings (the first screen takes their colours) and
 * asks for the rider: with none it goes on to the registration, with one to home and the map frame. The texts the
 * splash loads are what the screens show in place of their keys.
 */
@OptIn(ExperimentalComposeUiApi::class) // the root lays the screen out as Compose's test rule does before it reads it
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val app = StartedApp()

    @Test
    fun withNoRiderTheSplashOpensTheRegistration() {
        val activity = app.start()
        assertTrue(activity.application is RiderApplication)
        // The stand-in's success_gradient_color.
        val served = Color(0xFF2E7D32)
        waitFor { activity.viewModel.themeState.value.second.color10 == served && app.route() == "registrationRoute" }
        assertEquals(served, activity.viewModel.themeState.value.second.color10)
        assertEquals("registrationRoute", app.route())
        // Once the texts are loaded, the registration's title shows the served text, not its key.
        waitFor { app.text("registration.title") != "registration.title" }
        val title = app.text("registration.title")
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        waitFor { screens.measureAndLayoutForTest(); screens.shows(title) }
        assertTrue(screens.shows(title))
        assertFalse(screens.shows("registration.title"))
    }

    @Test
    fun aSignedUpRiderGoesHomeOnTheMapFrame() {
        val activity = app.openOnHome("+15550101", "dev-start", "open@riders.example", "Open Rider")
        assertEquals("homeRoute", app.route())
        assertNotNull(app.mapFrame(activity)?.view)
        assertEquals("Open Rider", app.component.databaseProvider.get().currentUser.value?.name)
    }
}
