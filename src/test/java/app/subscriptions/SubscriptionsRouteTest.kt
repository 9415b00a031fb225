package app.subscriptions

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import app.flow.MediaFormats
import com.squareup.moshi.Moshi
import dunaroll.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testsupport.dialogShows
import testsupport.latestDialog
import testsupport.shows
import testsupport.waitFor
import testsupport.windowBounds
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel
import util.JsonParsing

@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalComposeUiApi::class) // the root lays the screen out as Compose's test rule does before it reads it
class SubscriptionsRouteTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    // The subscriptions screen reads its area back from the route the sidebar builds, the way
    // SubscriptionViewModel decodes argumentPlaceholder.
    @Test
    fun routeCarriesTheAreaToTheScreen() {
        for (args in listOf(SubscriptionArgs(7), SubscriptionArgs())) {
            val command = SubscriptionsRoute(args)
            val segment = command.route.removePrefix("subscriptionsRoute/")
            assertTrue(segment.none { it == '{' || it == '/' })
            assertEquals(args, JsonParsing.parse(Moshi.Builder(), SubscriptionArgs::class.java, MediaFormats.urlDecode(segment)))
            assertTrue(command.navOptions!!.shouldLaunchSingleTop())
        }
    }

    /**
     * From the start: the side menu's subscriptions item opens subscriptionsRoute, whose view model (from the
     * app's Hilt factory) asks for the plans of the rider's fleet with no area picked yet: the fleet's first area's
     * plans show under its name, each as a card that a tap selects, and the FAQ button opens the questions
     * (subscriptionsFaqRoute). The selected plan's purchase button buys it: the success dialog shows; refused for
     * want of money, the refusal's message shows and the button stops turning.
     */
    @Test
    fun theMenusSubscriptionsShowTheFleetsPlansAndTheirFaq() {
        val activity = started.openOnHome("+15550171", "dev-171", "sub@riders.example", "Sub Scriber")
        val texts = started.component.analyticsProvider.get().localization.value
        started.openFromMenu(activity, texts["menu.subscription"])
        waitFor { started.route() == "subscriptionsRoute/{argumentPlaceholder}" }
        val model = started.model(SubscriptionViewModel::class.java)
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        waitFor { model.subscriptions.value?.subscriptions?.isNotEmpty() == true }
        val plan = model.subscriptions.value!!.subscriptions.first()
        waitFor { screens.shows(plan.title) && screens.shows("City Centre") }
        assertEquals(1, model.selectedAreaId.value)
        // The area's plans as cards: a tap on the second one's card selects it, the card drawn on the screen.
        val second = model.subscriptions.value!!.subscriptions[1]
        waitFor { screens.measureAndLayoutForTest(); screens.shows(second.title) && !screens.windowBounds(second.title).isEmpty }
        val card = screens.windowBounds(second.title)
        assertTrue("$card", card.height() > 0 && card.bottom <= activity.findViewById<View>(R.id.composeView).height)
        screens.click(second.title)
        waitFor { model.stateFlow().value.selectedSubscription == second }
        assertEquals(second, model.stateFlow().value.selectedSubscription)
        // With too little money (€9.00 for €39.00) the stand-in refuses it: its message shows, and the button stops
        // turning (its text is back).
        started.topUp(900)
        screens.click(texts["subscription.purchase"])
        waitFor { started.route() == "apiErrorRoute/{argumentPlaceholder}" && dialogShows("Top up your wallet or add a card.") }
        latestDialog().click(texts["alert.ok"])
        waitFor { started.route() == "subscriptionsRoute/{argumentPlaceholder}" && screens.shows(texts["subscription.purchase"]) }
        assertFalse(model.stateFlow().value.isPurchaseButtonLoading)
        // Bought with the wallet's money: the success dialog, whose OK closes it.
        started.topUp(5000)
        // A second tap within half a second (of the wall clock) of the first is taken for the same one (AppButton).
        Thread.sleep(500)
        screens.click(texts["subscription.purchase"])
        waitFor { dialogShows(texts["subscription.purchase.success"]) }
        latestDialog().click(texts["alert.ok"])
        waitFor { !model.stateFlow().value.showPurchaseSuccessDialog && screens.shows(second.title) }
        assertFalse(model.stateFlow().value.showPurchaseSuccessDialog)

        screens.click(texts["subscription.faq"])
        waitFor { started.route() == "subscriptionsFaqRoute" && screens.shows("Does it renew?") }
        assertTrue(screens.shows("What does a pass cover?"))
    }
}
