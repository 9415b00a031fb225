package tormevan.app.ui.screens.taxibookings

import android.provider.Settings
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.di2.AppComponent2
import app.di2.HiltApplication
import app.flow.MediaFormats
import dunaroll.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import testsupport.StandInBackend
import testsupport.click
import testsupport.composeRoot
import testsupport.latestDialog
import testsupport.nodes
import testsupport.shows
import testsupport.resumeComposeDispatcher
import testsupport.waitFor
import tormevan.app.data.taxi.Place
import tormevan.app.features.SecondActivity
import tormevan.app.features.map.MapFragment
import tormevan.app.ui.screens.home.taxi.TaxiHomeState
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel

/**
 * Job 13 from the start: a rider on the map frame's taxi home books a ride on the calendar (taxiCalendarRoute), finds it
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

    private val app get() = (RuntimeEnvironment.getApplication() as HiltApplication).componentManager.generatedComponent() as AppComponent2

    /** Frames come as waitFor moves the clock (the splash's loading bar would draw frames for ever). */
    @Before
    fun framesFollowTheClock() {
        ShadowChoreographer.setPaused(true)
        resumeComposeDispatcher()
    }

    private var started: ActivityController<SecondActivity>? = null

    @After
    fun destroy() {
        started?.pause()?.stop()?.destroy()
    }

    @Test
    fun aRideBookedOnTheCalendarIsListedAndCancelledInItsDialog() {
        val users = app.databaseProvider.get()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "dev-19")
        runBlocking {
            users.requestSms("", "+15550181", false)
            users.register("bo@riders.example", "Bo Later", emptyList(), null, users.verifySmsCode("", "+15550181").token!!)
            // Money in the wallet, so the booking is paid for.
            val payments = app.callProvider.get()
            payments.stripeChargeHandledIntent(payments.stripePaymentIntent(5000, "TOPUP").secret!!.substringBefore("_secret"))
        }
        val activity = Robolectric.buildActivity(SecondActivity::class.java).setup().also { started = it }.get()
        val navigator = app.dispatcherProvider.get()
        fun route() = runCatching { navigator.navController.currentDestination?.route }.getOrNull()
        /** The current screen's view model, once the screen has it from the app's Hilt factory. */
        fun <T : ViewModel> model(type: Class<T>): T {
            val entry = navigator.navController.currentBackStackEntry!!
            waitFor { entry.viewModelStore.keys().any { it.endsWith(type.name) } }
            return ViewModelProvider(entry)[type]
        }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainerView) as NavHostFragment
        fun frame() = navHost.childFragmentManager.fragments.filterIsInstance<MapFragment>().firstOrNull()
        waitFor { route() == "homeRoute" && frame()?.view != null }
        val layer = frame()!!.requireView().findViewById<View>(R.id.mapComposeView).composeRoot()!!
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!

        // The frame's taxi entry shows the taxi home; the where-to screen hands it both ends, and it shows the classes.
        waitFor { layer.shows("Taxi") }
        layer.click("Taxi")
        waitFor { frame()!!.viewModelStore.keys().any { it.endsWith(TaxiHomeViewModel::class.java.name) } }
        val home = ViewModelProvider(frame()!!)[TaxiHomeViewModel::class.java]
        fun text(key: String) = home.translationsRepository.translations().value[key]
        waitFor { home.homeUiState.value is TaxiHomeState.Main && layer.shows(text("taxi.map.choose.destination")) }
        layer.click(text("taxi.map.choose.destination"))
        waitFor { route() == "taxiWhereToGo" }
        model(TaxiWhereToGoViewModel::class.java).apply {
            setStartPlace(Place("Central Station", 13.3694, 52.5251, "p-station"))
            setEndPlace(Place("City Museum", 13.4019, 52.5169, "p-museum"))
            submit()
        }
        waitFor { home.homeUiState.value is TaxiHomeState.RequestRide }

        // The form's calendar: tomorrow (the wheel's third row, after "now" and today) at the first time offered.
        home.onCalendarClick() // what the form's calendar icon (no text to find it by) calls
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
