package tormevan.app.features.map.vehiclecard

import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.LocalizationContext
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.data.zone.MapRepository
import app.data.zone.ZoneApi
import app.flow.MediaFormats
import app.payment2.PaymentApi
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.RiderServer
import testsupport.inMemoryRiderDatabase
import testsupport.registerRider
import testsupport.waitFor
import tormevan.app.features.sharing.map.SharingMapViewModel
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.reservation.ReservationArgs
import vehicle.VehicleApi
import vehicle.VehicleRepository
import vehiclecard.ReservationNavigationLambda

/**
 * The vehicle card (jobs 5 and 8): its view model, built as dv's case 85 builds it, reserves the map's selected
 * vehicle and cancels the reservation, and pauses and continues a ride, on the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehicleCardViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = RiderServer()
    private val url = server.start()

    @After
    fun stop() = server.stop()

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

    private fun topUp() = runBlocking {
        val payments = rider.retrofit.create(PaymentApi::class.java)
        payments.stripeChargeHandledIntent(payments.stripePaymentIntent(2000, "TOPUP").secret!!.substringBefore("_secret"))
    }

    private fun nextRoute(): String {
        var command: Any? = null
        waitFor { command = rider.navigator.commandChannel.tryReceive().getOrNull(); command != null }
        return (command as NavigationCommand.NavigateTo).route
    }

    @Test
    fun theCardReservesTheSelectedVehicleAndCancelsTheReservation() {
        topUp()
        val map = map(101)
        val card = card()

        // No reservation yet: the card's reserve button opens the reservation dialog with the vehicle's minutes.
        ReservationNavigationLambda(map, card)()
        val args = Moshi.Builder().build().adapter(ReservationArgs::class.java)
            .fromJson(MediaFormats.urlDecode(nextRoute().substringAfter("reservationRoute/")))
        assertEquals(ReservationArgs(101, "Scooter 101", 15), args)

        // The dialog's OK reserves: the countdown and the vehicle carry the backend's 15 minutes.
        var reserved = false
        card.reserveVehicle(map, 101, null, {}, { reserved = true }, {})
        waitFor { reserved }
        assertEquals(900, map.reservationTime.secondsLeft)
        assertEquals(900, map.vehicles.value.first { it.id == 101 }.leftReservationSeconds)
        assertEquals(101, runBlocking { api.getActiveReservation(1) }.vehicle?.id)

        // Now the same button opens the cancel dialog, and its OK cancels on the backend.
        ReservationNavigationLambda(map, card)()
        assertTrue(nextRoute().startsWith("cancelReservationRoute/"))
        var cancelled = false
        card.cancelReservation({ cancelled = true }, {})
        waitFor { cancelled }
        assertNull(runBlocking { api.getActiveReservation(1) }.vehicle)
    }

    @Test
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

    @Test
    fun aRideIsPausedAndContinued() {
        topUp()
        runBlocking { api.startManualRide(101, null, null, null) }
        val card = card()
        fun paused() = runBlocking { api.getActiveRides(listOf(101)) }.vehicles.single().isPaused

        var pausedShown = false
        card.pauseRide(101, {}, { pausedShown = true }, {})
        waitFor { pausedShown }
        assertEquals(true, paused())

        var continued = false
        card.continueRide(101, {}, { continued = true }, {})
        waitFor { continued }
        assertEquals(false, paused())

        // Continuing a ride that is not paused is refused: the card's error step runs.
        var refused = false
        card.continueRide(101, {}, {}, { refused = true })
        waitFor { refused }
        assertEquals(false, paused())
    }
}
