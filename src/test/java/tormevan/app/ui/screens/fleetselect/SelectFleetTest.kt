package tormevan.app.ui.screens.fleetselect

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import dunaroll.app.R
import org.junit.Assert.assertEquals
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
import testsupport.latestDialog
import testsupport.nodes
import testsupport.shows
import testsupport.waitFor
import tormevan.app.ui.screens.garravex.JoinFleetViewModel
import tormevan.core.ui.screens.apierror.ApiErrorViewModel

/**
 * From the start: the side menu's Fleet item opens selectFleetRoute with the rider's fleets; its join button
 * opens joinFleetRoute, where a wrong access code marks the field and a private fleet's code adds that fleet to the list;
 * picking another fleet signs the rider out of the one before, back to the registration.
 */
@OptIn(ExperimentalComposeUiApi::class) // the root lays the screen out as Compose's test rule does before it reads it
@RunWith(RobolectricTestRunner::class)
class SelectFleetTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    @Test
    fun aPrivateFleetJoinedByCodeIsListed() {
        val activity = started.openOnHome("+15550123", "dev-23", "fleet@riders.example", "Flee Tee")
        started.openFromMenu(activity, "Fleet")
        waitFor { started.route() == "selectFleetRoute" }
        val select = started.model(SelectFleetViewModel::class.java)
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        waitFor { screens.measureAndLayoutForTest(); select.viewState().value.fleets.size == 2 && screens.shows(started.text("fleet.join.with.code")) }
        screens.click(started.text("fleet.join.with.code"))
        waitFor { started.route() == "joinFleetRoute" }
        val join = started.model(JoinFleetViewModel::class.java)

        fun enterAndJoin(code: String) {
            waitFor { latestDialog().nodes().any { SemanticsActions.SetText in it.config } }
            latestDialog().nodes().first { SemanticsActions.SetText in it.config }.type(code)
            waitFor { join.state.value.text == code }
            latestDialog().click(started.text("fleet.join"))
        }
        // No code: the stand-in refuses the empty field, which shows why.
        enterAndJoin("")
        waitFor { latestDialog().shows("The access_code field is required.") }
        assertTrue(latestDialog().shows("The access_code field is required."))
        enterAndJoin("WRONG1")
        waitFor { latestDialog().shows("No fleet has this code.") }
        assertTrue(latestDialog().shows("No fleet has this code."))
        enterAndJoin("CAMPUS42")
        waitFor { started.route() == "apiErrorRoute/{argumentPlaceholder}" }
        waitFor { screens.measureAndLayoutForTest(); screens.shows("Campus") }
        assertEquals(listOf(1, 2, 3), select.viewState().value.fleets.map { it.id })
        assertTrue(screens.shows("Campus"))

        // Another fleet: its stored token goes (a rider signs in to a fleet), so back on the map the rider is asked
        // to, from the registration.
        val message = started.model(ApiErrorViewModel::class.java).args
        latestDialog().click(message.buttonText ?: started.text(message.buttonLocalizationKey))
        waitFor { started.route() == "selectFleetRoute" }
        screens.click("Riverside")
        waitFor { select.viewState().value.userFleetId == 2 }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { started.route() == "registrationRoute" }
        assertEquals("registrationRoute", started.route())
        assertNull(started.component.databaseProvider.get().currentUser.value)
    }
}
