package tormevan.app.ui.screens.taxibookings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.data.localization.AppApi
import app.data.localization.LocalizationContext
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.payment2.PaymentApi
import app.taxi.calendar.TaxiCalendarResult
import app.taxi.cancel.TaxiCancelScheduledRideResult
import app.taxi.repository.TaxiRepository
import app.taxi.repository.TaxiService
import app.ui.navigation.NavigationCommand
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import app.usecases.payment.RentalLocationSource
import app.usecases.payment.TaxiRideSource
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.RiderServer
import tallarex.TaxiScheduledRidesResult
import testsupport.registerRider
import tormevan.app.data.taxi.Place
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapViewModel
import tormevan.app.ui.screens.home.taxi.LookingForTaxi
import tormevan.app.ui.screens.home.taxi.RequestTaxiRideController
import tormevan.app.ui.screens.home.taxi.TaxiHomeState
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingArgs
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel
import testsupport.waitFor

/** A ride booked for a date and time is listed, with its note for home, and cancelling it closes the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaxiScheduledRidesViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = RiderServer()
    private val url = server.start()

    @After
    fun stop() = server.stop()

    @Test
    fun aBookedRideIsListedAndCancellingTheLastOneClosesTheList() {
        val context = RuntimeEnvironment.getApplication()
        val (preferences, retrofit, navigator, users) =
            registerRider(url, folder.root, "+15550181", "dev-19", "bo@riders.example", "Bo Later")
        val logout = LogoutUseCase(users, navigator)
        val taxis = TaxiRepository(retrofit.create(TaxiService::class.java), logout, Moshi.Builder().build(), Dispatchers.IO)
        val strings = RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences }
        val runner = NetworkRequestRunner(RequestWithCallback(logout, navigator))
        val locations = RiderLocationObserver(context, LocalizationContext(context, retrofit.create(AppApi::class.java), logout))
        val lookingForTaxi = LookingForTaxi()
        val request = RequestTaxiRideController(navigator, runner, taxis, RentalLocationSource(navigator, TaxiRideSource(navigator)),
            locations, lookingForTaxi, strings, TaxiRideSource(navigator))
        val taxiHome = TaxiHomeViewModel(strings, preferences, locations, navigator, taxis, runner,
            ChoosePlaceOnMapViewModel(navigator, runner, taxis, locations, request), request, lookingForTaxi)
        taxiHome.viewModelScope.launch { taxiHome.homeUiState.collect {} }
        // Booked from the taxi home for tomorrow at the first time offered, with money in the wallet: home says
        // so and clears its form.
        runBlocking {
            val payments = retrofit.create(PaymentApi::class.java)
            payments.stripeChargeHandledIntent(payments.stripePaymentIntent(5000, "TOPUP").secret!!.substringBefore("_secret"))
        }
        request.requestTaxiClasses(taxiHome.viewModelScope, Place("Central Station", 13.3694, 52.5251, "p-station"),
            Place("City Museum", 13.4019, 52.5169, "p-museum"), {}, {})
        waitFor { taxiHome.homeUiState.value is TaxiHomeState.RequestRide }
        val schedule = request.taxiClassesResponse.value!!.scheduledData!!
        request.pendingRide.value = TaxiCalendarResult(schedule.dates[1], schedule.times.first())
        // The form shows the date and time chosen, with the served note on a booked ride's price.
        waitFor { (taxiHome.homeUiState.value as TaxiHomeState.RequestRide).scheduleInfo != null }
        assertEquals("A booked ride costs the price shown now.", (taxiHome.homeUiState.value as TaxiHomeState.RequestRide).pricingInfo)
        while (navigator.commandChannel.tryReceive().isSuccess) Unit
        taxiHome.onRequestRideClick()
        var told: NavigationCommand? = null
        waitFor { navigator.commandChannel.tryReceive().getOrNull()?.also { told = it } != null }
        assertTrue(MediaFormats.urlDecode((told as NavigationCommand.NavigateTo).route).contains("taxi.scheduled.ride.message.success"))
        waitFor { taxiHome.homeUiState.value is TaxiHomeState.Main }
        // Home's note on the booked rides (what the view shows at its top) opens their list.
        waitFor { taxiHome.scheduledRidesText.value == "1 scheduled ride" }
        assertEquals("1 scheduled ride", taxiHome.scheduledRidesText.value)
        while (navigator.commandChannel.tryReceive().isSuccess) Unit
        taxiHome.onScheduledRidesClick()
        var opened: NavigationCommand? = null
        waitFor { navigator.commandChannel.tryReceive().getOrNull()?.also { opened = it } != null }
        assertEquals("taxiScheduledRidesRoute", (opened as NavigationCommand.NavigateTo).route)
        // Home's part ends here: its view model is cleared, so the results it would take stay on its entry.
        ViewModelStore().apply { put("taxiHome", taxiHome) }.clear()

        val navController = NavHostController(context)
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.setViewModelStore(ViewModelStore())
        navController.graph = navController.createGraph(startDestination = "homeRoute") {
            composable("homeRoute") {}
            composable("taxiScheduledRidesRoute") {}
            composable("cancelTaxiBookingRoute/{argumentPlaceholder}") {}
        }
        navController.navigate("taxiScheduledRidesRoute")
        navigator.navController = navController
        val home = navController.getBackStackEntry("homeRoute").savedStateHandle

        val model = TaxiScheduledRidesViewModel(strings, navigator, taxis)
        model.viewModelScope.launch { model.uiState.collect {} }
        waitFor { model.uiState.value != null }
        val ride = model.uiState.value!!.single()
        assertEquals("Central Station → City Museum", ride.subtitle)
        assertEquals(TaxiScheduledRidesResult("1 scheduled ride"), home.get<TaxiScheduledRidesResult>("TaxiScheduledRidesResult"))

        // Cancelling it in the dialog leaves no booked ride: home learns so and the list closes.
        val args = Moshi.Builder().build().adapter(CancelTaxiBookingArgs::class.java).toJson(CancelTaxiBookingArgs(ride.id))
        navController.navigate("cancelTaxiBookingRoute/" + MediaFormats.urlEncode(args))
        val cancel = CancelTaxiBookingViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to MediaFormats.urlEncode(args))),
            strings, navigator, runner, taxis)
        cancel.onPositiveButtonClick()
        val commands = mutableListOf<NavigationCommand>()
        waitFor {
            navigator.commandChannel.tryReceive().getOrNull()?.let { commands += it }
            commands.any { it is NavigationCommand.PopBackStackUpTo }
        }
        assertEquals(NavigationCommand.PopBackStackUpTo("taxiScheduledRidesRoute", true), commands.last())
        assertEquals(TaxiCancelScheduledRideResult(null), home.get<TaxiCancelScheduledRideResult>("TaxiCancelScheduledRideResult"))
        // Their work ends with their screens, not in the tests after this one.
        ViewModelStore().apply { put("list", model); put("cancel", cancel) }.clear()
    }
}
