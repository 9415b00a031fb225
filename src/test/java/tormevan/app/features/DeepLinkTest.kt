package tormevan.app.features

import android.net.Uri
import dunaroll.app.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.waitFor
import tormevan.app.RiderApplication

/**
 * From the start: SecondActivity opened with a deep link as its intent's data. BranchObserver's session with
 * the deep-link SDK (against the stand-in of its service, which answers with the link's parameters) stores the link's
 * screen and vehicle: the loyalty link opens loyaltyRoute, a vehicle link selects that vehicle on the map, and a
 * screen that the app does not know stays on home. No step of an activity closed for the next link throws as it
 * resumes (the vehicle card's and the map's steps waiting for the settings).
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    @Test
    fun linksOpenTheirScreens() {
        // what a closed activity's step throws on resuming reaches the main thread's handler, not the test
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, crash -> crashes += crash }
        try { openEachLink() } finally { Thread.currentThread().uncaughtExceptionHandler = handler }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    private fun openEachLink() {
        started.signUp("+15550291", "dev-29", "links@riders.example", "Deep Link")
        // the screens the app's preferences hold, one after the other (written as the store's thread hands them on)
        val screens = CopyOnWriteArrayList<String>()
        val watch = CoroutineScope(Dispatchers.Unconfined)
        watch.launch {
            (RuntimeEnvironment.getApplication() as RiderApplication).navigator.preferences.collect { screens += it.deepLinkScreen }
        }

        started.start(Uri.parse("riders://open?screen=loyalty"))
        // The home clears the stored screen once it has opened it; the next link comes after that.
        waitFor { started.route() == "loyaltyRoute" && "loyalty" in screens && screens.last() == "" }
        assertEquals("loyaltyRoute", started.route())

        val activity = started.start(Uri.parse("riders://open?vehicle_id=101"))
        waitFor { started.sharingMap(activity)?.viewModel?.selectedVehicleId?.value == 101 }
        assertEquals(101, started.sharingMap(activity)?.viewModel?.selectedVehicleId?.value)
        assertEquals("homeRoute", started.route())

        started.start(Uri.parse("riders://open?screen=offers"))
        waitFor { "offers" in screens && screens.last() == "" && started.route() == "homeRoute" }
        watch.cancel()
        assertTrue(screens.toString(), "offers" in screens && screens.last() == "")
        assertEquals("homeRoute", started.route())
    }
}
