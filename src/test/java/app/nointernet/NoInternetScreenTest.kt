package app.nointernet

import app.ui.navigation.NavigationCommand
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.click
import testsupport.latestDialog
import testsupport.shows
import testsupport.waitFor

/**
 * Job 27: a request that finds no network opens noInternetRoute; the app's NavHost shows the dialog with its view model
 * from the app's Hilt factory (its texts are keys until translations arrive), and OK closes it.
 */
@RunWith(RobolectricTestRunner::class)
class NoInternetScreenTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val app = StartedApp()

    @Test
    fun okClosesTheDialog() {
        app.start()
        val navigator = app.component.dispatcherProvider.get()
        fun route() = app.route()
        waitFor { route() == "registrationRoute" }

        navigator.sendEvent(NavigationCommand.NavigateTo("noInternetRoute", null))
        waitFor { route() == "noInternetRoute" && latestDialog().shows(app.text("no.internet.title")) }
        latestDialog().click(app.text("alert.ok"))
        waitFor { route() == "registrationRoute" }
        assertEquals("registrationRoute", route())
    }
}
