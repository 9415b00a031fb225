package app.zoneinfo

import com.squareup.moshi.Moshi
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs

/** The rental home opens the zone info sheet through this route; its argument must come back whole. */
class ZoneInfoNavigationTest {
    @Test
    fun routeCarriesTheArgumentsAsOneEncodedSegmentAndLaunchesSingleTop() {
        val args = ZoneInfoArgs(id = "7", type = "RENTAL", workHours = listOf(listOf(8, 20)), timezone = "Europe/Riga", data = "50% +1 a/b")
        val command = ZoneInfoNavigation.buildRoute(args)

        assertTrue(command.route.startsWith("zoneInfoRoute/"))
        val segment = command.route.removePrefix("zoneInfoRoute/")
        assertTrue("no path separator inside the argument", '/' !in segment)
        // The receiving side undoes the URL encoding and then the '%' / '+' escapes.
        val json = URLDecoder.decode(segment, "utf-8").replace("%2B", "+").replace("%25", "%")
        assertEquals(args, Moshi.Builder().build().adapter(ZoneInfoArgs::class.java).fromJson(json))
        assertTrue(command.navOptions!!.shouldLaunchSingleTop())
    }
}
