/*
 * Builds a ZoneInfoViewModel the way navigation would, then renders ZoneInfoRoute in a hosted
 * Compose rule. ZoneInfoNavigation.buildRoute encodes ZoneInfoArgs into a route, and the path
 * argument is decoded once before it goes into a SavedStateHandle. The view model's repository
 * sits on an AppApi proxy that throws on every call, so the tests pass only if the sheet and its
 * time text need no request. Preferences go to a DataStore file in the per-test temporary folder.
 * Closing is checked on the Navigator shared with the view model, whose channel must deliver
 * PopBackStack within five seconds.
 */
package app.zoneinfo

import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.preferences.RiderAppPreferencesRepository
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import tormevan.app.ui.screens.zoneinfo.ZoneInfoViewModel
import testsupport.createHostedComposeRule

/** The zone info sheet: zoneInfoRoute shows the texts of the zone's type and its button closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZoneInfoRouteTest {
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The view model sends its commands to this navigator, and the close test reads them from its
     * commandChannel.
     */
    private val navigator = Navigator()

    private fun viewModel(type: String): ZoneInfoViewModel {
        // The single span runs from second 0 to 7 × 24 × 3600 = 604800, the whole week, and the
        // midnight test relies on this.
        val args = ZoneInfoArgs("z1", type, listOf(listOf(0, 7 * 24 * 3600)), "UTC", "25")
        // The NavHost hands the screen its path argument decoded once.
        val argument = Uri.decode(ZoneInfoNavigation.buildRoute(args).route.substringAfter("zoneInfoRoute/"))
        // The handler ignores the method and arguments and throws IllegalStateException("no
        // call"), so any request the view model makes fails.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppApi::class.java)) { _, _, _ -> error("no call") } as AppApi
        val preferences = RiderAppPreferencesRepository().apply {
            // The file sits in the TemporaryFolder root, which is new for each test, so stored
            // preferences do not carry over between tests.
            dataStore = PreferenceDataStoreFactory.create { File(folder.root, "zone.preferences_pb") }
        }
        // The SavedStateHandle holds only the decoded route argument, under the key
        // "argumentPlaceholder".
        return ZoneInfoViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to argument)), RiderAppRepositoryImpl(api), navigator, preferences)
    }

    @Test
    fun theSheetShowsTheZoneTypesTextsAndItsButtonCloses() {
        val model = viewModel("SpeedLimitZone")
        compose.setContent { ZoneInfoRoute(model) }
        // With no texts loaded a key reads as itself.
        compose.onNodeWithText("zone.speed.title").assertIsDisplayed()
        compose.onNodeWithText("zone.work.hours.description").assertIsDisplayed()
        compose.onNodeWithText("zone.info.close.button").performClick()
        // receive suspends until a command is in the channel, and withTimeout fails the test after
        // 5,000 ms instead of letting it hang when the button sends nothing.
        val sent = runBlocking { withTimeout(5_000) { navigator.commandChannel.receive() } }
        assertEquals(NavigationCommand.PopBackStack, sent)
    }

    @Test
    fun aWeekLongOpeningEndsAtMidnight() {
        // One span over the whole week: its end (second 604800) is the next boundary, 00:00.
        assertEquals("00:00", runBlocking { viewModel("ParkZone").timeIn24Hours() })
    }
}
