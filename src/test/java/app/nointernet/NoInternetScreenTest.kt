package app.nointernet

import android.view.View
import app.ui.navigation.NavigationCommand
import app.wallet.payment.route as walletRoute
import dunaroll.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.click
import testsupport.composeRoot
import testsupport.dialogShows
import testsupport.latestDialog
import testsupport.shows
import testsupport.waitFor
import tormevan.app.ui.screens.wallet.WalletArgs

/**
 * Job 27: a request that finds no network opens noInternetRoute; the app's NavHost shows the dialog with its view model
 * from the app's Hilt factory (its texts are keys until translations arrive), and OK closes it. With the stand-in
 * stopped, the wallet opens the general error; back on home, the Scooters tab and a new start fail to fetch the
 * settings (the start its texts too), and no exception escapes.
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
        val activity = app.openOnHome("+15552700", "dev-2700", "offline@riders.example", "Offline Rider")
        val navigator = app.component.dispatcherProvider.get()
        fun route() = app.route()

        navigator.sendEvent(NavigationCommand.NavigateTo("noInternetRoute", null))
        waitFor { route() == "noInternetRoute" && latestDialog().shows(app.text("no.internet.title")) }
        latestDialog().click(app.text("alert.ok"))
        waitFor { route() == "homeRoute" }
        assertEquals("homeRoute", route())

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
            assertEquals("generalErrorRoute", route())
            // OK, then Back to home, where the map frame reads the settings again; the Scooters tab's sharing map
            // reads them in its steps; and the app started again reads them and its texts on its start.
            latestDialog().click(app.text("alert.ok"))
            waitFor { route() == "walletRoute/{argumentPlaceholder}" }
            activity.onBackPressedDispatcher.onBackPressed()
            // Home's own loads fail too: the general error over it, and OK.
            waitFor { route() == "generalErrorRoute" && dialogShows(app.text("general.error.message")) }
            latestDialog().click(app.text("alert.ok"))
            waitFor { route() == "homeRoute" && app.mapFrame(activity)?.view != null }
            val layer = app.mapFrame(activity)!!.requireView().findViewById<View>(R.id.mapComposeView).composeRoot()!!
            waitFor { layer.shows("Scooters") }
            layer.click("Scooters")
            turns = 0
            waitFor { escaped.isNotEmpty() || (app.sharingMap(activity)?.view != null && ++turns == 40) }
            assertNotNull(app.sharingMap(activity)?.view)
            // The new start's own request fails: the general error, as before.
            app.start()
            turns = 0
            waitFor { escaped.isNotEmpty() || (route() == "generalErrorRoute" && ++turns == 40) }
            assertEquals("generalErrorRoute", route())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(listOf<Throwable>(), escaped)
    }
}
