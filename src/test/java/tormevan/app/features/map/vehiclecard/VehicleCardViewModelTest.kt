package tormevan.app.features.map.vehiclecard

import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.LocalizationContext
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.data.zone.MapRepository
import app.data.zone.ZoneApi
import app.ui.navigation.NavigationCommand
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import app.usecases.payment.RentalLocationSource
import app.usecases.payment.SidebarSettings
import app.usecases.payment.TaxiRideSource
import app.usecases.payment.VerificationSource
import com.squareup.moshi.Moshi
import data.sumsub.SumsubApi
import data.sumsub.SumsubRepository
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import android.view.View
import androidx.lifecycle.lifecycleScope
import sharing.map.coroutines.SharingMapFragment
import testsupport.StandInBackend
import testsupport.StandInServer
import testsupport.StartedApp
import testsupport.cardOfTappedVehicle
import testsupport.click
import testsupport.composeRoot
import testsupport.overlaps
import testsupport.windowBounds
import sharing.map.coroutines.drawnOnHome
import android.widget.TextView
import app.flow.urlDecode
import testsupport.inMemoryRiderDatabase
import testsupport.latestDialog
import testsupport.shows
import testsupport.showsToggle
import testsupport.toggle
import tormevan.app.features.sharing.map.SharingVehicleCardFragment
import testsupport.registerRider
import dunaroll.app.R
import testsupport.waitFor
import tormevan.app.features.sharing.map.SharingMapViewModel
import tormevan.app.location.RiderLocationObserver
import vehicle.VehicleApi
import vehicle.VehicleRepository

/**
 * The vehicle card from the start: a vehicle tapped on the sharing map, its card reserves it through
 * reservationRoute and cancels the reservation through cancelReservationRoute, and pauses and continues the rider's
 * ride, with the view models from the app's Hilt factory, on the stand-in backend. Its view model, built as dv's case
 * 85 builds it, also takes a refused reservation.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleCardViewModelTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    /**
     * From the start: the card's price line opens the vehicle's pricing, and its add-ons (the stand-in's two) show,
     * each opening its sheet, whose switch turns it on for the card and the ride; the support card opens the reservation
     * dialog, whose OK reserves; the reserve icon opens the cancelling, whose OK cancels; the start then starts the ride.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class) // the root lays the screen out as a frame would
    @Test
    fun theCardReservesTheTappedVehicleAndCancelsTheReservation() {
        val card = started.cardOfTappedVehicle("+15550511", 101)
        val map = card.sharingViewModel
        val texts = map.dialogController.localization.value
        val reservations = started.component.paymentProvider.get()
        val back = card.requireActivity().onBackPressedDispatcher

        val screens = card.requireActivity().findViewById<View>(R.id.composeView).composeRoot()!!
        card.binding.pricing.performClick()
        waitFor { started.route() == "calvaRioRoute/{argumentPlaceholder}" }
        // Back once the sheet shows: a Back before its first frame leaves it on the back stack.
        waitFor { screens.shows(texts.get("vehicle.pricing.info.title")) }
        back.onBackPressed()
        waitFor { started.route() == "homeRoute" }
        val addons = card.binding.addonList
        waitFor { addons.childCount == 2 }
        assertEquals("Damage cover", addons.getChildAt(1).findViewById<TextView>(R.id.title).text.toString())
        addons.getChildAt(1).performClick()
        waitFor { started.route() == "addonInfoRoute/{argumentPlaceholder}" }
        assertTrue(started.component.dispatcherProvider.get().navController.currentBackStackEntry!!.arguments!!
            .getString("argumentPlaceholder")!!.urlDecode().contains("Damage cover"))
        // Its switch turns the add-on on: back on the card, its row shows it on.
        waitFor { screens.showsToggle() }
        screens.toggle()
        back.onBackPressed()
        waitFor { started.route() == "homeRoute" }
        val state = addons.getChildAt(1).findViewById<TextView>(R.id.state)
        waitFor { state.text.toString() == texts.get("addon.on.state") }
        assertEquals(texts.get("addon.on.state"), state.text.toString())

        card.binding.scooterSupport.performClick()
        waitFor { started.route() == "reservationRoute/{argumentPlaceholder}" }
        val dialog = latestDialog()
        waitFor { dialog.shows(texts.get("alert.reserve.submit")) }
        dialog.click(texts.get("alert.reserve.submit"))
        waitFor { map.reservationTime.secondsLeft > 0 }
        assertEquals("homeRoute", started.route())
        // 15 minutes, less what the clock has already counted down.
        assertTrue(map.reservationTime.secondsLeft in 890..900)
        assertEquals(101, runBlocking { reservations.getActiveReservation(1) }.vehicle?.id)
        assertTrue(map.selectedVehicle.value?.leftReservationSeconds in 890..900)
        // The map's header counts the reservation down.
        val header = (card.requireParentFragment() as SharingMapFragment).binding
        waitFor { header.topBar.visibility == View.VISIBLE }
        assertTrue(header.topBarText.text.startsWith("Reserved for 00:1"))
        // The frame's Menu button covers neither the header nor the map's top buttons.
        val mapFragment = card.requireParentFragment() as SharingMapFragment
        val layer = mapFragment.requireParentFragment().requireView().findViewById<View>(R.id.mapComposeView).composeRoot()!!
        waitFor { header.topBar.height > 0 }
        assertEquals(emptyList<String>(), overlaps(mapOf("Menu" to layer.windowBounds("Menu")),
            mapFragment.drawnOnHome().filterKeys { it in setOf("header", "scan icon", "filter", "centre-me") }))

        card.binding.reserveScooter.performClick()
        waitFor { started.route() == "cancelReservationRoute/{argumentPlaceholder}" }
        val cancelling = latestDialog()
        waitFor { cancelling.shows(texts.get("alert.reserve.cancel.submit")) }
        cancelling.click(texts.get("alert.reserve.cancel.submit"))
        waitFor { map.reservationTime.secondsLeft == 0 }
        assertNull(runBlocking { reservations.getActiveReservation(1) }.vehicle)
        assertEquals(0, map.selectedVehicle.value?.leftReservationSeconds)
        waitFor { header.topBar.visibility == View.GONE }
        assertEquals(View.GONE, header.topBar.visibility)

        // The card's start, then startRideRoute's unlock: the ride starts with the add-on switched on.
        card.binding.startRide.performClick()
        waitFor { started.route() == "startRideRoute/{argumentPlaceholder}" }
        val unlock = texts.get("unlock.button")
        waitFor { screens.measureAndLayoutForTest(); screens.shows(unlock) }
        screens.click(unlock)
        try {
            fun ride() = runBlocking { reservations.getActiveRides(null) }.vehicles.firstOrNull { it.id == 101 }
            waitFor { ride() != null }
            assertEquals(listOf(2), ride()?.selectedAddonIds)
        } finally {
            // The class's other tests take this vehicle too.
            runBlocking { reservations.endRide(13.41, 52.53, 0, 101) }
        }
    }

    /** From the start: the card's pause button pauses the rider's ride, and then continues it. */
    @Test
    fun theCardsPauseButtonPausesAndContinuesTheRide() {
        val card = started.cardOfTappedVehicle("+15550512", 102, 102)
        val rides = started.component.paymentProvider.get()
        fun paused() = runBlocking { rides.getActiveRides(listOf(102)) }.vehicles.single().isPaused

        // The card shows the new state before the request is answered: the waits are for the stand-in's too.
        card.binding.pauseRideButtonBg.performClick()
        waitFor { card.sharingViewModel.selectedVehicle.value?.isPaused == true && paused() }
        assertEquals(true, paused())

        // The button takes a second click once the first one's action has ended and 200 ms have passed.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        card.binding.pauseRideButtonBg.performClick()
        waitFor { card.sharingViewModel.selectedVehicle.value?.isPaused == false && !paused() }
        assertEquals(false, paused())
    }

    /** The card's group-ride row lists the rider's two ride vehicles; the add-ride info's scan button opens the scanner. */
    @Test
    fun theGroupRideRowListsTheRidersVehiclesAndItsInfoOpensTheScanner() {
        val card = started.cardOfTappedVehicle("+15550513", 101, 101, 103)
        val rides = started.component.paymentProvider.get()
        try {
            val rows = card.binding.recyclerTwo
            waitFor { rows.adapter === card.rideAdapter && card.rideAdapter.groupIds.size == 2 && rows.childCount == 2 }
            assertEquals(listOf(101, 103), card.rideAdapter.groupIds.sorted())
            assertEquals(View.VISIBLE, rows.visibility)
            val info = card.binding.infoBody
            assertEquals("Ride together", info.titleView.text.toString())
            assertEquals(View.VISIBLE, info.actionButton.visibility)

            info.actionButton.performClick()
            waitFor { started.route() == "scanCodeRoute/{argumentPlaceholder}" }
        } finally {
            // The class's other tests take these vehicles too.
            runBlocking { listOf(101, 103).forEach { rides.endRide(13.41, 52.53, 0, it) } }
        }
    }

    @get:Rule
    val folder = StandInServer()

    private val url get() = folder.url

    private val rider by lazy { registerRider(url, folder.root, "+15550501", "dev-0501", "card@riders.example", "Card Rider") }
    private val logout by lazy { LogoutUseCase(rider.users, rider.navigator) }
    private val api by lazy { rider.retrofit.create(VehicleApi::class.java) }
    private val vehicles by lazy { VehicleRepository(api, rider.users, AnalyticsTracker(), logout, Dispatchers.IO, Moshi.Builder().build()) }
    private val appApi by lazy { rider.retrofit.create(AppApi::class.java) }
    private val runner by lazy { NetworkRequestRunner(RequestWithCallback(logout, rider.navigator)) }
    private val locations by lazy {
        val context = RuntimeEnvironment.getApplication()
        RiderLocationObserver(context, LocalizationContext(context, appApi, logout))
    }

    /** As dv's case 85 and injectVehicleCardViewModel build it. */
    private fun card() = VehicleCardViewModel(vehicles, locations, RiderSettingsRepository(appApi), rider.navigator,
        SidebarSettings(rider.navigator, rider.users), RentalLocationSource(rider.navigator, TaxiRideSource(rider.navigator)), runner,
    ).apply {
        navigator = rider.users
        dialogController = RiderAppRepositoryImpl(appApi).also { it.preferences = rider.preferences }
        errorHandler = logout
    }

    /** The map's sharing view model (dv's case 65) with the fleet's vehicles on it and [selected] chosen. */
    private fun map(selected: Int): SharingMapViewModel {
        runBlocking { rider.preferences.saveUserFleetId(1) }
        val zones = inMemoryRiderDatabase(Moshi.Builder().build()).zoneDao()
        val maps = MapRepository(rider.retrofit.create(ZoneApi::class.java), rider.users, rider.preferences, zones).apply { context = Dispatchers.IO }
        val model = SharingMapViewModel(maps, rider.preferences, vehicles, locations, zones, RiderSettingsRepository(appApi), rider.navigator,
            RentalLocationSource(rider.navigator, TaxiRideSource(rider.navigator)), runner,
            VerificationSource(runner, SumsubRepository(rider.retrofit.create(SumsubApi::class.java), logout, Dispatchers.IO)),
        ).apply {
            navigator = rider.users
            dialogController = RiderAppRepositoryImpl(appApi).also { it.preferences = rider.preferences }
            errorHandler = logout
        }
        val listing = runBlocking { vehicles.fetchVehicles(0, null, null) }
        model.getRide(model.viewModelScope, emptyList()) { ride -> model.applyVehicles(listing, ride, null) {} }
        waitFor { model.vehicles.value.isNotEmpty() }
        model.selectedVehicleId.value = selected
        waitFor { model.selectedVehicle.value != null }
        return model
    }

    private fun nextRoute(): String {
        var command: Any? = null
        waitFor { command = rider.navigator.commandChannel.tryReceive().getOrNull(); command != null }
        return (command as NavigationCommand.NavigateTo).route
    }

    @Test
    @Config(application = android.app.Application::class)
    fun aRefusedReservationOpensWhatItNamesAndKeepsNoCountdown() {
        val map = map(101)
        val card = card()

        // Without money the backend asks for a payment method: that screen opens and nothing is reserved.
        var completed = false
        card.reserveVehicle(map, 101, null, { completed = true }, {}, {})
        assertTrue(nextRoute().startsWith("paymentMethodRoute/"))
        assertTrue(nextRoute().startsWith("apiErrorRoute/"))
        waitFor { completed }
        assertEquals(0, map.reservationTime.secondsLeft)

        // A vehicle the backend has not: the error step runs and the runner shows the general error.
        var failed = false
        card.reserveVehicle(map, 999, null, {}, {}, { failed = true })
        waitFor { failed }
        assertEquals("generalErrorRoute", nextRoute())
        assertNull(runBlocking { api.getActiveReservation(1) }.vehicle)
    }
}
