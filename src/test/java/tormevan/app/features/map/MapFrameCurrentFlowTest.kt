package tormevan.app.features.map

import android.view.View
import dunaroll.app.R
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.composeRoot
import testsupport.shows
import testsupport.waitFor
import tormevan.app.data.rent.BookVehicleBody
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

/**
 * The map frame's start (ControlFlowSyncCoroutine): with several flows served, it opens the one the rider is in now, as
 * the stand-in tells it (`user/current/flow`), rather than the first.
 */
@RunWith(RobolectricTestRunner::class)
class MapFrameCurrentFlowTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    @Test
    fun aRiderWithABookedRentalFindsTheFrameOnTheRental() {
        val app = started.component
        val activity = started.openOnHome("+15550441", "dev-0441", "flow@riders.example", "Flow Rider") {
            started.topUp(5000)
            val from = LocalDateTime.now().plusDays(1).withNano(0)
            runBlocking { app.authProvider.get().bookVehicle(BookVehicleBody(1, 1, from.toString(), from.plusDays(1).toString(), 1, emptyList())) }
        }
        fun frame() = started.mapFrame(activity)
        val layer = frame()!!.requireView().findViewById<View>(R.id.mapComposeView).composeRoot()!!
        // The flow list shows once a flow is chosen; the rental home is the one, and no sharing map stands in the frame.
        waitFor { layer.shows("Rent a car") && frame()!!.viewModelStore.keys().any { it.endsWith(RentalHomeViewModel::class.java.name) } }
        assertTrue(frame()!!.viewModelStore.keys().any { it.endsWith(RentalHomeViewModel::class.java.name) })
        assertNull(frame()!!.childFragmentManager.findFragmentById(R.id.controlFlow))
        assertEquals("RENTAL", runBlocking { frame()!!.viewModel.getCurrentFlow() })
    }
}
