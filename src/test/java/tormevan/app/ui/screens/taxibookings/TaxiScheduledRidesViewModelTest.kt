package tormevan.app.ui.screens.taxibookings

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModel
import app.flow.MediaFormats
import dunaroll.app.R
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
import testsupport.click
import testsupport.composeRoot
import testsupport.latestDialog
import testsupport.nodes
import testsupport.shows
import testsupport.waitFor
import tormevan.app.ui.screens.home.taxi.TaxiHomeState
import tormevan.app.ui.screens.home.taxi.openTaxiHomeOnARoute
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel

/**
 * From the start: a rider on the map frame's taxi home books a ride on the calendar (taxiCalendarRoute), finds it
 * in the list that home's note opens (taxiScheduledRidesRoute) and cancels it in its dialog (cancelTaxiBookingRoute):
 * the screens of the app's NavHost, their view models from the app's Hilt factory, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiScheduledRidesViewModelTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    private val app get() = started.component

    @Test
    fun aRideBookedOnTheCalendarIsListedAndCancelledInItsDialog() {
        // The frame's taxi entry shows the taxi home; the where-to screen hands it both ends, and it shows the classes.
        val shown = started.openTaxiHomeOnARoute("+15550181", "dev-19", "bo@riders.example", "Bo Later")
        val (activity, layer, home) = shown
        val navigator = app.dispatcherProvider.get()
        fun route() = started.route()
        fun <T : ViewModel> model(type: Class<T>): T = started.model(type)
        fun text(key: String) = shown.text(key)
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        waitFor { home.homeUiState.value is TaxiHomeState.RequestRide }

        // The form's calendar: tomorrow (the wheel's third row, after "now" and today) at the first time offered.
        // Its calendar icon sits on the request button's end (no text: the one control with neither text nor role).
        waitFor { layer.shows(text("taxi.request.ride.request")) }
        layer.nodes().single { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && SemanticsProperties.Role !in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { route() == "taxiCalendarRoute/{argumentPlaceholder}" }
        val calendar = model(TaxiCalendarViewModel::class.java)
        calendar.mutableSelectedDateIndex.value = 2
        waitFor { screens.shows(text("taxi.scheduled.ride.choose.button")) }
        screens.click(text("taxi.scheduled.ride.choose.button"))
        waitFor { route() == "homeRoute" && (home.homeUiState.value as TaxiHomeState.RequestRide).scheduleInfo != null }
        // The form shows the served note on a booked ride's price.
        assertEquals("A booked ride costs the price shown now.", (home.homeUiState.value as TaxiHomeState.RequestRide).pricingInfo)

        // Booked through the form's button, which shows the date and time: a dialog says so, and home's note tells of it.
        val form = home.homeUiState.value as TaxiHomeState.RequestRide
        waitFor { layer.shows(form.scheduleInfo!!) }
        assertTrue(layer.shows(text("taxi.scheduled.ride.request")))
        layer.click(form.scheduleInfo!!)
        waitFor { route() == "apiErrorRoute/{argumentPlaceholder}" }
        assertTrue(MediaFormats.urlDecode(navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder")!!)
            .contains(text("taxi.scheduled.ride.message.success")))
        waitFor { latestDialog().shows(text("alert.ok")) }
        latestDialog().click(text("alert.ok"))
        waitFor { route() == "homeRoute" && layer.shows("1 scheduled ride") }

        // The note opens the list, which shows the ride; its cancel button opens the cancel dialog.
        layer.click("1 scheduled ride")
        waitFor { route() == "taxiScheduledRidesRoute" && screens.shows("Central Station → City Museum") }
        screens.nodes().single { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { route() == "cancelTaxiBookingRoute/{argumentPlaceholder}" && latestDialog().shows(text("prompt_cancel")) }

        // Cancelled: no booked ride is left, so the list closes and home's note goes.
        latestDialog().click(text("prompt_cancel"))
        waitFor { route() == "homeRoute" && home.scheduledRidesText.value == null }
        assertEquals("homeRoute", route())
        assertNull(home.scheduledRidesText.value)
    }
}
