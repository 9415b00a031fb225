package sidebar

import app.ui.navigation.NavigationCommand
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.waitFor

/**
 * From the start: the map frame's Menu button opens the side menu (its view model from the app's Hilt factory);
 * with the settings and texts the stand-in serves, each item opens its route of the app's NavHost, whose screen is
 * drawn without a fault.
 */
@RunWith(RobolectricTestRunner::class)
class SidebarTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    @Test
    fun eachItemOpensItsRoute() {
        val activity = started.openOnHome("+15550288", "dev-side", "side@riders.example", "Side Bar")
        val navigator = started.component.dispatcherProvider.get()
        // what a screen throws while it is drawn reaches the main thread's handler, not the test
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, crash -> crashes += crash }
        fun open(title: String): String? {
            started.openFromMenu(activity, title)
            waitFor { started.route() != "homeRoute" }
            val opened = started.route()
            var turns = 0
            waitFor { crashes.isNotEmpty() || ++turns == 5 }
            assertEquals(title, emptyList<Throwable>(), crashes)
            navigator.navigate(NavigationCommand.PopBackStack)
            waitFor { started.route() == "homeRoute" }
            return opened
        }
        try {
            assertEquals(
                listOf("walletRoute/{argumentPlaceholder}", "loyaltyRoute", "subscriptionsRoute/{argumentPlaceholder}",
                    "rideHistoryListRoute/{argumentPlaceholder}", "supportRoute/{argumentPlaceholder}", "profileRoute",
                    "selectFleetRoute", "sharePromoCodeRoute"),
                listOf("Wallet", "Loyalty", "Subscriptions", "Ride history", "Support", "Profile", "Fleet", "Get free rides").map(::open),
            )
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
    }
}
