package app.nointernet

import app.ui.navigation.NavigationCommand
import app.wallet.payment.route as walletRoute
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
import tormevan.app.ui.screens.wallet.WalletArgs

/**
 * Job 27: a request that finds no network opens noInternetRoute; the app's NavHost shows the dialog with its view model
 * from the app's Hilt factory (its texts are keys until translations arrive), and OK closes it. With the stand-in
 * stopped, the wallet opens the general error, and no exception escapes.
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

        // With the stand-in stopped, the wallet's loads fail: the general error shows, and nothing escapes to the
        // main thread (a device would end the app).
        backend.server.stop()
        val escaped = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> escaped += e }
        try {
            navigator.navigate(walletRoute(WalletArgs("SHARING")))
            waitFor { route() == "generalErrorRoute" && latestDialog().shows(app.text("general.error.message")) }
            // The wallet's fetch fails about when its user load does: a while for it to escape.
            var turns = 0
            waitFor { escaped.isNotEmpty() || ++turns == 40 }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals("generalErrorRoute", route())
        assertEquals(listOf<Throwable>(), escaped)
    }
}
