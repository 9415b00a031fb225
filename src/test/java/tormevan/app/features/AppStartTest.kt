package tormevan.app.features

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import dunaroll.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import testsupport.nodes
import testsupport.shows
import testsupport.waitFor
import tormevan.app.RiderApplication
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel

/**
 * The start: SecondActivity starts as Android starts it, through the manifest's RiderApplication and its
 * components, against the stand-in. The splash loads the served settings (the first screen takes their colours) and
 * asks for the rider: with none it goes on to the registration (whose log-in link opens the login), with one to home
 * and the map frame. The texts the splash loads are what the screens show in place of their keys.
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
        // A rider of this phone, signed out.
        app.signUp("+15550102", "dev-start", "back@riders.example", "Back Again")
        runBlocking { app.component.databaseProvider.get().logout() }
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

        // Its log-in link opens the login, where a number typed with no country picked asks for its code.
        fun node(has: (String) -> Boolean) = screens.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> has(t.text) } == true }
        val logIn = app.text("log.in").replace(" ", "\u00a0")
        waitFor { screens.measureAndLayoutForTest(); node { logIn in it } != null }
        node { logIn in it }!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { screens.measureAndLayoutForTest(); app.route() == "loginRoute" && screens.nodes().count { SemanticsActions.SetText in it.config } == 1 }
        screens.nodes().first { SemanticsActions.SetText in it.config }.type("5550102")
        waitFor { screens.measureAndLayoutForTest(); node { it == app.text("continue.button.text") }?.config?.getOrNull(SemanticsProperties.Disabled) == null }
        screens.click(app.text("continue.button.text"))
        waitFor { app.route() == "phoneConfirmationRoute/{argumentPlaceholder}" }
        assertEquals("+15550102", app.model(PhoneConfirmationViewModel::class.java).args.phoneNumber)
    }

    @Test
    fun aSignedUpRiderGoesHomeOnTheMapFrame() {
        val activity = app.openOnHome("+15550101", "dev-start", "open@riders.example", "Open Rider")
        assertEquals("homeRoute", app.route())
        assertNotNull(app.mapFrame(activity)?.view)
        assertEquals("Open Rider", app.component.databaseProvider.get().currentUser.value?.name)
    }
}
