package tormevan.app.features.map

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.findNavController
import app.preferences2.PreferencesRepository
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.composeRoot
import testsupport.shows
import testsupport.waitFor
import tormevan.app.data.rent.BookVehicleBody
import tormevan.app.features.map.locationpermission.LocationPermissionDialog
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

    /** RequestLocationPermissionEffect, started with the frame, asks for the location permission. */
    @Test
    fun theFrameAsksForTheLocation() {
        started.signUp("+15550442", "dev-0442", "where@riders.example", "Where Rider")
        // Home's own request (the notifications) is answered already, so the frame's is the one that comes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = started.start()
        waitFor { shadowOf(activity).lastRequestedPermission != null }
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    /** Once the rider has said never again, the frame opens its location permission dialog instead of asking; its OK asks. */
    @Test
    fun afterNeverAgainTheFrameOpensItsLocationDialog() {
        started.signUp("+15550443", "dev-0443", "never@riders.example", "Never Rider")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking { started.component.observerProvider.get().dataStore.edit { it[PreferencesRepository.PreferenceKeys.neverAskAgainLocation] = true } }
        val activity = started.start()
        waitFor { started.mapFrame(activity)?.view != null && started.mapFrame(activity)!!.findNavController().currentDestination?.id == R.id.locationPermissionDialog }
        assertEquals(R.id.locationPermissionDialog, started.mapFrame(activity)!!.findNavController().currentDestination?.id)
        assertNull(shadowOf(activity).lastRequestedPermission)

        // Its OK closes it, and the frame asks for the permission.
        val navHost = started.mapFrame(activity)!!.requireParentFragment()
        fun dialog() = navHost.childFragmentManager.fragments.filterIsInstance<LocationPermissionDialog>().firstOrNull()
        waitFor { dialog()?.view?.findViewById<TextView>(R.id.positive)?.hasOnClickListeners() == true }
        dialog()!!.requireView().findViewById<TextView>(R.id.positive).performClick()
        waitFor { shadowOf(activity).lastRequestedPermission != null }
        assertEquals(R.id.mapFragment, started.mapFrame(activity)!!.findNavController().currentDestination?.id)
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    /** With the permission granted there is nothing to ask: neither the request nor the dialog comes, even after never again. */
    @Test
    fun aGrantedLocationIsNotAskedFor() {
        started.signUp("+15550444", "dev-0444", "granted@riders.example", "Granted Rider")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
        runBlocking { started.component.observerProvider.get().dataStore.edit { it[PreferencesRepository.PreferenceKeys.neverAskAgainLocation] = true } }
        val activity = started.start()
        waitFor { started.route() == "homeRoute" && started.mapFrame(activity)?.view != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.mapFragment, started.mapFrame(activity)!!.findNavController().currentDestination?.id)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }
}
