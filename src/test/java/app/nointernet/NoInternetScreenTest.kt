package app.nointernet

import android.view.View
import androidx.activity.ComponentDialog
import app.ui.navigation.NavigationCommand
import app.wallet.payment.route as walletRoute
import dunaroll.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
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
 * A request that finds no network opens noInternetRoute; the app's NavHost shows the dialog with its view model
 * from the app's Hilt factory (its texts are keys until translations arrive), and OK closes it. With the stand-in
 * stopped, the profile's language dialog, the subscriptions' FAQ, Loyalty and the Rent a car tab draw with no data, and
 * the wallet opens the general error; back on home, the Scooters tab and a new start fail to fetch the settings (the
 * start its texts too), and no exception escapes.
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
        // Opened while the network is up: the subscriptions, which show their FAQ button, and over them the profile,
        // which shows its language row.
        app.openFromMenu(activity, app.text("menu.subscription"))
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        waitFor { route() == "subscriptionsRoute/{argumentPlaceholder}" && screens.shows(app.text("subscription.faq")) }
        navigator.sendEvent(NavigationCommand.NavigateTo("profileRoute", null))
        waitFor { route() == "profileRoute" && screens.shows(app.text("profile.option.language")) }

        // With the stand-in stopped, the fetches of the language dialog, the FAQ, Loyalty and the Rent a car tab fail:
        // each screen stays as it draws with no data. The wallet's loads fail: the general error shows. Nothing escapes
        // to the main thread (a device would end the app).
        backend.server.stop()
        val escaped = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> escaped += e }
        // A while once [done] holds, and then that nothing escaped meanwhile.
        fun settle(done: () -> Boolean) {
            var turns = 0
            waitFor { escaped.isNotEmpty() || (done() && ++turns == 40) }
            assertEquals(listOf<Throwable>(), escaped)
        }
        // The route shown after a while, once nothing escaped meanwhile.
        fun settledOn(shown: String): String {
            settle { route() == shown }
            return route()!!
        }
        // Back on home, the sharing map's vehicles refresh (each minute, once home shows) fails when it falls due: the
        // general error over home, and OK.
        fun backOnHome() {
            var turns = 0
            waitFor { dialogShows(app.text("general.error.message")) || (route() == "homeRoute" && ++turns == 40) }
            if (route() == "generalErrorRoute") latestDialog().click(app.text("alert.ok"))
            waitFor { route() == "homeRoute" && app.mapFrame(activity)?.view != null }
        }
        try {
            screens.click(app.text("profile.option.language"))
            assertEquals("changeLanguageRoute", settledOn("changeLanguageRoute"))
            // Back on the dialog's window closes it.
            (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
            waitFor { route() == "profileRoute" }
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { route() == "subscriptionsRoute/{argumentPlaceholder}" && screens.shows(app.text("subscription.faq")) }
            screens.click(app.text("subscription.faq"))
            assertEquals("subscriptionsFaqRoute", settledOn("subscriptionsFaqRoute"))
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { route() == "subscriptionsRoute/{argumentPlaceholder}" }
            activity.onBackPressedDispatcher.onBackPressed()
            backOnHome()
            navigator.navigate(walletRoute(WalletArgs("SHARING")))
            waitFor { route() == "generalErrorRoute" && latestDialog().shows(app.text("general.error.message")) }
            // The wallet's fetch fails about when its user load does: a while for it to escape.
            assertEquals("generalErrorRoute", settledOn("generalErrorRoute"))
            // OK, then Back to home, where the map frame reads the settings again; the Scooters tab's sharing map
            // reads them in its steps; and the app started again reads them and its texts on its start.
            latestDialog().click(app.text("alert.ok"))
            waitFor { route() == "walletRoute/{argumentPlaceholder}" }
            activity.onBackPressedDispatcher.onBackPressed()
            backOnHome()
            val layer = app.mapFrame(activity)!!.requireView().findViewById<View>(R.id.mapComposeView).composeRoot()!!
            waitFor { layer.shows("Scooters") }
            layer.click("Scooters")
            settle { app.sharingMap(activity)?.view != null }
            assertNotNull(app.sharingMap(activity)?.view)
            app.openFromMenu(activity, app.text("menu.loyalty"))
            assertEquals("loyaltyRoute", settledOn("loyaltyRoute"))
            activity.onBackPressedDispatcher.onBackPressed()
            backOnHome()
            // The Rent a car tab: the rental home over the frame's plain map, in place of the sharing map.
            layer.click("Rent a car")
            settle { app.sharingMap(activity) == null }
            assertNull(app.sharingMap(activity))
            // The new start's own request fails: the general error, as before.
            app.start()
            assertEquals("generalErrorRoute", settledOn("generalErrorRoute"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(listOf<Throwable>(), escaped)
    }
}
