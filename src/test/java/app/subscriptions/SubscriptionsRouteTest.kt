package app.subscriptions

import app.flow.MediaFormats
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs
import util.JsonParsing

class SubscriptionsRouteTest {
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
}
