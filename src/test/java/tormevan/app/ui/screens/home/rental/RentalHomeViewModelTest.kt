package tormevan.app.ui.screens.home.rental

import analytics.AnalyticsTracker
import android.location.Location
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.calendar.coroutines.CalendarResult
import app.carlist.CarListItemClickLambda
import app.carlist.OnListItemClickCoroutine
import app.data.localization.AppApi
import app.data.localization.LocalizationContext
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.payment2.PaymentApi
import app.preferences2.PreferencesRepository
import app.rent.RentApi
import app.rent.RentRepository
import app.tutorial2.TutorialApi
import app.tutorial2.TutorialRepository
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import app.usecases.execute
import app.usecases.payment.RentalLocationSource
import app.usecases.payment.RideDataSource
import app.usecases.payment.TaxiRideSource
import app.usecases.payment.VerificationSource
import com.squareup.moshi.Moshi
import data.sumsub.SumsubApi
import data.sumsub.SumsubRepository
import dunaroll.app.R
import java.math.BigDecimal
import java.net.URLEncoder
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rental.RentalDates
import rental.RentalZones
import retrofit2.Retrofit
import routing.decodeArgument
import startride.StartRideResultSuccess
import testsupport.StandInBackend
import testsupport.StandInServer
import testsupport.StartedApp
import testsupport.dialogShows
import testsupport.latestDialog
import testsupport.click
import testsupport.composeRoot
import testsupport.latestDialog
import testsupport.nodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import testsupport.registerRider
import testsupport.shows
import testsupport.showsToggle
import testsupport.toggle
import testsupport.topUp
import tormevan.app.data.payment.PaymentMethodsBody
import tormevan.app.data.rent.ModelDetailsResponse
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.calendar.CalendarDialogArgs
import tormevan.app.ui.screens.calendar.CalendarViewModel
import tormevan.app.ui.screens.cancelbooking.CancelBookingViewModel
import tormevan.app.ui.screens.carlist.CarListArgs
import tormevan.app.ui.screens.carlist.CarListViewModel
import tormevan.app.ui.screens.endride.ContextLambda
import tormevan.app.ui.screens.endride.EndRideViewModel
import tormevan.app.ui.screens.rateride.RateRideArgs
import tormevan.app.ui.screens.startride.StartRideUiState
import tormevan.app.ui.screens.startride.StartRideViewModel
import tormevan.app.ui.screens.wallet.WalletArgs
import vehicle.VehicleApi
import vehicle.VehicleRepository
import zones.ZoneSelectResult

/** Renting a car by dates on the rental home: the zones and dates picked, then the cars free there in the car list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RentalHomeViewModelTest {
    @get:Rule
    val backend = StandInServer()

    private lateinit var model: RentalHomeViewModel

    /** The hand-made home polls the rider's current ride for as long as its scope lives: it ends with the test's stand-in. */
    @After
    fun endTheHome() {
        if (::model.isInitialized) model.viewModelScope.cancel()
    }

    private fun <T> waitFor(read: () -> T?): T {
        for (i in 0 until 200) {
            // The main looper's clock runs only as far as the test lets it: the handles wait 200 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out: ${model.homeUiState.value} ${model.rentalDates.value} ${model.zones.value}")
    }

    private lateinit var navigator: Navigator
    private lateinit var retrofit: Retrofit

    /** The rental home of a new rider, built as dv/ViewModelComponentImpl builds it (case 53), with the zones loaded. */
    private fun home(phone: String) {
        val context = RuntimeEnvironment.getApplication()
        val (preferences, retrofit, navigator, users) =
            registerRider(backend.url, backend.root, phone, "dev-$phone", "$phone@riders.example", "Re Nter")
        this.retrofit = retrofit
        this.navigator = navigator
        val navController = NavHostController(context)
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.setViewModelStore(ViewModelStore())
        // The home route is on screen: its results are read once its entry is started.
        navController.setLifecycleOwner(object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        })
        navController.graph = navController.createGraph(startDestination = "homeRoute") { composable("homeRoute") {} }
        navigator.navController = navController
        val logout = LogoutUseCase(users, navigator)
        // The zones are fetched for the app's language, as the rider chose it.
        runBlocking { preferences.dataStore.edit { it[PreferencesRepository.PreferenceKeys.appLanguageCode] = "en" } }
        val appApi = retrofit.create(AppApi::class.java)
        val runner = NetworkRequestRunner(RequestWithCallback(logout, navigator))
        model = RentalHomeViewModel(
            RentRepository(retrofit.create(RentApi::class.java), logout, Dispatchers.IO, Moshi.Builder().build()),
            preferences,
            RiderLocationObserver(context, LocalizationContext(context, appApi, logout)),
            VehicleRepository(retrofit.create(VehicleApi::class.java), users, AnalyticsTracker(), logout, Dispatchers.IO,
                Moshi.Builder().build()),
            RiderSettingsRepository(appApi),
            navigator,
            RentalLocationSource(navigator, TaxiRideSource(navigator)),
            runner,
            RiderAppRepositoryImpl(appApi).apply { this.preferences = preferences },
            users,
            RideDataSource(navigator, VerificationSource(NetworkRequestRunner(RequestWithCallback(logout, navigator)),
                SumsubRepository(retrofit.create(SumsubApi::class.java), logout, Dispatchers.IO))),
        )
        model.viewModelScope.launch { model.homeUiState.collect {} }
        waitFor { model.zones.value.takeIf { it.isNotEmpty() } }
    }

    /** Picks zone 1 to zone 2 as the select-location screen hands them back; the sheet then offers the search. */
    private fun pickZones(): RentalUiState.Main {
        navigator.navController.getBackStackEntry("homeRoute").savedStateHandle["RentSelectLocationNavigationResult"] =
            ZoneSelectResult(1, true)
        return waitFor { (model.homeUiState.value as? RentalUiState.Main)?.takeIf { it.endZone.isNotEmpty() } }
    }

    /** The compact (model 1) chosen in the car list: its details come back to the home as the car list's result. */
    private fun chooseTheCompact() {
        val dates = model.rentalDates.value
        val details = runBlocking { model.rentRepository.modelDetails(1, 2, dates.startDate, dates.endDate, 1, emptyList()) }
        navigator.navController.getBackStackEntry("homeRoute").savedStateHandle["CarListNavigationResult"] = details
        waitFor { (model.homeUiState.value as? RentalUiState.VehicleCard)?.takeIf { it.status == "BOOK" } }
    }

    /** What the wallet holds, from its payment method's title ("Wallet €20.00"). */
    private fun wallet() = runBlocking {
        retrofit.create(PaymentApi::class.java).paymentMethods(PaymentMethodsBody("RENTAL", null)).paymentMethods[0].title
    }.substringAfter("€").toBigDecimal()

    /** Books the compact, paid from a wallet topped up first, and gives what the wallet held before the booking. */
    private fun bookTheCompact(dates: RentalDates? = null): BigDecimal {
        retrofit.topUp(5000)
        pickZones()
        dates?.let { model.rentalDates.value = it }
        chooseTheCompact()
        val before = wallet()
        model.onBookClick()
        return before
    }

    @Test
    fun bookingTheCarChosenPaysForItAndShowsTheBookedRental() {
        home("+15550412")
        val before = bookTheCompact()
        val card = waitFor { (model.homeUiState.value as? RentalUiState.VehicleCard)?.takeIf { it.status == "BOOKED" } }

        assertEquals(Triple("Central Station", "Airport", "Compact hatchback"), Triple(card.startZone, card.endZone, card.vehicleName))
        assertEquals(model.activeRental.value!!.id, model.bookingId.value)
        // One day of the compact, 35.00, paid from the wallet up front.
        assertEquals("35.00".toBigDecimal(), before - wallet())
        assertEquals(0, model.selectedIndex.value)
    }

    @Test
    fun cancellingTheBookingRefundsItAndClosesTheDialog() {
        home("+15550414")
        val before = bookTheCompact()
        waitFor { model.bookingId.value }
        // As dv/ViewModelComponentImpl builds it.
        val cancel = CancelBookingViewModel(model.userStateSource, navigator, model.rentRepository, model.scope)

        cancel.onPositiveButtonClick()
        assertEquals(NavigationCommand.PopBackStackUpTo("cancelBookingRoute", true), waitFor { navigator.commandChannel.tryReceive().getOrNull() })
        assertEquals(before, wallet())
        assertEquals(false, cancel.isLoading.value)
    }

    @Test
    fun aBookingTheWalletCannotPayOpensTheWalletThenTheMessage() {
        home("+15550413")
        pickZones()
        chooseTheCompact()

        model.onBookClick()
        val wallet = waitFor { navigator.commandChannel.tryReceive().getOrNull() } as NavigationCommand.NavigateTo
        val message = waitFor { navigator.commandChannel.tryReceive().getOrNull() } as NavigationCommand.NavigateTo

        // No card is saved, so the wallet opens to add one.
        assertEquals(WalletArgs("RENTAL", true, true), Moshi.Builder().build().adapter(WalletArgs::class.java)
            .fromJson(decodeArgument(wallet.route.removePrefix("walletRoute/"))))
        assertTrue(decodeArgument(message.route.removePrefix("apiErrorRoute/")).contains("Top up your wallet or add a card."))
        assertEquals(null, model.activeRental.value)
    }

    /** The calendar as dv/ViewModelComponentImpl builds it (case 4), opened on the given dates. */
    private fun calendar(startDate: String, endDate: String) = CalendarViewModel(
        SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode("""{"startDate":"$startDate","endDate":"$endDate"}""", "UTF-8"))),
        model.userStateSource, model.settingsRepository, model.riderAppPreferencesRepository, model.rentRepository, model.scope,
    ).apply { dispatcher = navigator }

    @Test
    fun theReturnTimePickedInTheCalendarBecomesTheRentalsReturnDate() {
        home("+15550415")
        val day = LocalDate.now().plusDays(2)
        val calendar = calendar("${day}T10:00:00", "${day.plusDays(1)}T10:00:00")
        calendar.viewModelScope.launch { calendar.uiState.collect {} }
        waitFor { calendar.uiState.value.months.takeIf { it.isNotEmpty() && calendar.uiState.value.startTimeIndex == 20 } }
        // The months run on to the one the last bookable day falls in.
        val days = runBlocking { model.settingsRepository.riderSettings().filterNotNull().first() }.calendarDays.toLong()
        assertEquals(LocalDate.now(ZoneOffset.UTC).plusDays(days).monthValue, calendar.uiState.value.months.last().monthNumber)

        // What the screen's return-time picker and confirm button call: 11:00 is slot 22 of 30 minutes.
        calendar.onReturnTimeChange(22)
        waitFor { calendar.uiState.value.takeIf { it.endTimeIndex == 22 } }
        calendar.onConfirmButtonClick()
        val command = waitFor { navigator.commandChannel.tryReceive().getOrNull() } as NavigationCommand.PopBackStackUpTo

        val result = CalendarResult("${day}T10:00:00", "${day.plusDays(1)}T11:00:00")
        assertEquals(NavigationCommand.PopBackStackUpTo("calendarRoute/{argumentPlaceholder}", true,
            NavigationCommand.NavigationResultItem("RentalCalendarResult", result, null)), command)
        navigator.navController.getBackStackEntry("homeRoute").savedStateHandle["RentalCalendarResult"] = result
        assertEquals(RentalDates(result.startDate, result.endDate), waitFor { model.rentalDates.value.takeIf { it.endDate == result.endDate } })
    }

    @Test
    fun aDayBeforeTheStartMovesTheStartAndALaterOneSetsTheEnd() {
        home("+15550416")
        val day = LocalDate.now().plusDays(3)
        val calendar = calendar("${day}T10:00:00", "${day}T12:00:00")
        calendar.viewModelScope.launch { calendar.uiState.collect {} }
        val month = waitFor { calendar.uiState.value.takeIf { it.startDay != null }?.months?.firstOrNull() }
        fun days() = calendar.uiState.value.let { it.startDay?.first to it.endDay?.first }

        // With a whole range chosen, a day starts a new one.
        calendar.onDayClick("10", month)
        assertEquals("10" to null, waitFor { days().takeIf { it.first == "10" } })
        calendar.onDayClick("5", month)
        assertEquals("5" to null, waitFor { days().takeIf { it.first == "5" } })
        calendar.onDayClick("20", month)
        assertEquals("5" to "20", waitFor { days().takeIf { it.second != null } })
    }

    @Test
    fun aReturnBeforeThePickUpIsRefusedAndTheCalendarStaysOpen() {
        home("+15550417")
        val day = LocalDate.now().plusDays(2)
        // The same day, returned at 09:00 after a pick-up at 10:00.
        val calendar = calendar("${day}T10:00:00", "${day}T09:00:00")
        calendar.viewModelScope.launch { calendar.uiState.collect {} }
        waitFor { calendar.uiState.value.takeIf { it.endTimeIndex == 18 } }

        calendar.onConfirmButtonClick()
        val command = waitFor { navigator.commandChannel.tryReceive().getOrNull() }

        assertTrue(command !is NavigationCommand.PopBackStackUpTo)
        assertEquals(false, waitFor { calendar.uiState.value.isConfirmButtonLoading.takeIf { !it } })
    }

    @Test
    fun theCarTappedInTheListComesBackToTheHomeReadyToBook() {
        home("+15550418")
        pickZones()
        model.onShowAvailableCarsClick()
        val search = waitFor { navigator.commandChannel.tryReceive().getOrNull() } as NavigationCommand.NavigateTo
        // As dv/ViewModelComponentImpl builds it (case 11).
        val carList = CarListViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to search.route.removePrefix("carListRoute/"))),
            navigator, model.scope, model.rentRepository)

        // The second car of the list, model 2, tapped: the steps the screen's onSelect runs.
        carList.repository.execute(carList.viewModelScope, request = OnListItemClickCoroutine(carList, 1),
            onSuccess = CarListItemClickLambda(carList, null) as suspend (Any?) -> Unit)
        val command = waitFor { navigator.commandChannel.tryReceive().getOrNull() } as NavigationCommand.PopBackStackUpTo
        val details = command.result!!.value as ModelDetailsResponse

        assertEquals(Triple("carListRoute/{argumentPlaceholder}", "CarListNavigationResult", "Family estate"),
            Triple(command.route, command.result!!.key, details.vehicleModel.name))
        navigator.navController.getBackStackEntry("homeRoute").savedStateHandle["CarListNavigationResult"] = details
        val card = waitFor { (model.homeUiState.value as? RentalUiState.VehicleCard)?.takeIf { it.status == "BOOK" } }
        assertEquals("Family estate", card.vehicleName)
    }

    /** The card of the current rental once it shows the given status. */
    private fun card(status: String, check: (RentalUiState.VehicleCard) -> Boolean = { true }) =
        waitFor { (model.homeUiState.value as? RentalUiState.VehicleCard)?.takeIf { it.status == status && check(it) } }

    @Test
    fun theBookedCarStartsLocksUnlocksAndIsReturnedAtTheReturnZone() {
        home("+15550419")
        // The sheet proposes a pick-up in the next half hour, so the booking may be started at once.
        bookTheCompact()
        card("BOOKED")

        model.onStartRentalClick()
        val start = waitFor { navigator.commandChannel.tryReceive().getOrNull() } as NavigationCommand.NavigateTo
        // startRideRoute as dv/ViewModelComponentImpl builds it (case 44), its unlock button clicked.
        val logout = LogoutUseCase(model.vehicleRepository.userState, navigator)
        val startRide = StartRideViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to start.route.removePrefix("startRideRoute/"))),
            TutorialRepository(retrofit.create(TutorialApi::class.java), logout, Dispatchers.IO), model.locationObserver,
            model.vehicleRepository, navigator, model.userStateSource, model.scope, model.paymentMethodOpener)
        val carId = startRide.startArgs.vehicleId
        // The screen shows the car's start steps first.
        startRide.viewModelScope.launch { startRide.tutorialState.collect {} }
        waitFor { startRide.tutorialState.value as? StartRideUiState.Success }
        startRide.onStartRideClick()
        val started = waitFor { navigator.commandChannel.tryReceive().getOrNull() } as NavigationCommand.NavigateUpWithResult
        assertEquals(StartRideResultSuccess(carId, "RENTAL"), started.value)
        navigator.navController.getBackStackEntry("homeRoute").savedStateHandle[started.key] = started.value
        assertEquals(true, card("RIDE").allowLock)

        model.lockVehicle()
        card("RIDE") { it.locked }
        model.unlockVehicle()
        card("RIDE") { !it.locked }

        // At the airport, the return zone; the end-ride screen (endRideRoute) then ends the rental.
        // Paused: the fix only reaches the screens, no activity loads the app's data for it.
        model.locationObserver.paused = true
        model.locationObserver.updateLocation(Location("gps").apply { latitude = 52.367; longitude = 13.502 }, false)
        model.onEndRentalClick()
        val end = waitFor { navigator.commandChannel.tryReceive().getOrNull() } as NavigationCommand.NavigateTo
        val endRide = EndRideViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to end.route.removePrefix("endRideRoute/"))),
            TutorialRepository(retrofit.create(TutorialApi::class.java), logout, Dispatchers.IO), model.locationObserver,
            model.vehicleRepository, navigator, model.userStateSource, model.scope, model.settingsRepository)
        runBlocking { endRide.endRide(ContextLambda(RuntimeEnvironment.getApplication())) }
        val rating = waitFor { navigator.commandChannel.tryReceive().getOrNull() } as NavigationCommand.NavigateTo
        // The rating shows what the booking paid.
        assertEquals("€35.00", Moshi.Builder().build().adapter(RateRideArgs::class.java)
            .fromJson(decodeArgument(rating.route.removePrefix("rateRideRoute/")))!!.totalPaid)
        // The end-ride result reached the home: the ended rental is forgotten and the sheet offers a new search.
        waitFor { model.homeUiState.value as? RentalUiState.Main }
        assertEquals(null, model.activeRental.value)
    }

    @Test
    fun aBookingStartedLongBeforeItsPickUpTellsWhenItStarts() {
        home("+15550420")
        val day = LocalDate.now().plusDays(2)
        bookTheCompact(RentalDates("${day}T10:00:00", "${day.plusDays(1)}T10:00:00"))
        card("BOOKED")

        model.onStartRentalClick()
        val message = waitFor { navigator.commandChannel.tryReceive().getOrNull() } as NavigationCommand.NavigateTo

        assertTrue(decodeArgument(message.route.removePrefix("apiErrorRoute/")).contains("Your rental starts at ${day}T10:00"))
        assertEquals(0, waitFor { model.selectedIndex.value.takeIf { it == 0 } })
        assertEquals("BOOKED", model.activeRental.value!!.status)
    }

}

/**
 * From the start: the map frame's RENTAL entry draws the rental home's sheet, whose view model the frame's Hilt
 * factory (dv) builds. Its dates open the calendar on them, its pick-up place the place screen, whose pick comes back to
 * the sheet with the linked return place, and its search the car list with the cars free there; the car tapped there is
 * booked on the sheet's card, and the booked card's cross cancels it (cancelBookingRoute). Robolectric draws no frame:
 * the test measures the screens as a frame's draw would.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class RentalMapFrameTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    @Test
    fun theFramesRentalSheetOpensTheCalendarThePickUpPlacesAndTheCarsFreeThere() {
        // Signed up before the start, so the splash opens home and the map frame.
        val app = started.component
        // The rental zones are fetched for the app's language: the one the first start's texts were served in.
        val activity = started.openOnHome("+15550430", "dev-0430", "rent@riders.example", "Rent Rider") { started.topUp(5000) }
        val navigator = app.dispatcherProvider.get()
        fun route() = started.route()
        fun argument(type: Class<*>) = Moshi.Builder().build().adapter(type)
            .fromJson(decodeArgument(navigator.navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder")!!))
        fun frame() = started.mapFrame(activity)
        // The frame's Compose layer, and the activity's, where the routes' screens are drawn.
        val frameLayer = frame()!!.requireView().findViewById<View>(R.id.mapComposeView).composeRoot()!!
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        testsupport.waitFor { frameLayer.shows("Rent a car") }
        frameLayer.click("Rent a car")
        testsupport.waitFor { frameLayer.shows(started.text("rent.sheet.pickup.date")) }
        val home = ViewModelProvider(frame()!!)[RentalHomeViewModel::class.java]
        testsupport.waitFor { home.rentalDates.value.startDate.isNotEmpty() && home.zones.value.isNotEmpty() }

        frameLayer.click(started.text("rent.sheet.pickup.date"))
        testsupport.waitFor { route() == "calendarRoute/{argumentPlaceholder}" }
        val dates = home.rentalDates.value
        assertEquals(CalendarDialogArgs(dates.startDate, dates.endDate), argument(CalendarDialogArgs::class.java))
        // The pick-up day alone, returned at 00:00 before a pick-up at 23:30: the stand-in refuses the range and its
        // message shows over the calendar.
        val calendar = started.model(CalendarViewModel::class.java)
        testsupport.waitFor { calendar.uiState.value.startDay != null }
        calendar.uiState.value.startDay!!.let { (day, month) -> calendar.onDayClick(day, month) }
        calendar.onPickupTimeChange(47)
        calendar.onReturnTimeChange(0)
        testsupport.waitFor { calendar.uiState.value.let { it.endDay == null && it.startTimeIndex == 47 && it.endTimeIndex == 0 } }
        calendar.onConfirmButtonClick()
        testsupport.waitFor { route() == "apiErrorRoute/{argumentPlaceholder}" && dialogShows("The return date must come after the pick-up date.") }
        assertTrue(latestDialog().shows("The return date must come after the pick-up date."))
        navigator.navController.popBackStack()
        navigator.navController.popBackStack()

        frameLayer.click(started.text("rent.sheet.pickup.location"))
        testsupport.waitFor { route() == "rentSelectLocationRoute/{argumentPlaceholder}" && screens.shows("Central Station") }
        screens.click("Central Station")
        // Zone 1's one linked zone, the airport, becomes the return place.
        testsupport.waitFor { route() == "homeRoute" && frameLayer.shows("Airport") }
        assertEquals(RentalZones(1, 2), home.selectedRentZone.value)

        frameLayer.click(started.text("rent.sheet.show.available.cars"))
        testsupport.waitFor { route() == "carListRoute/{argumentPlaceholder}" }
        val args = argument(CarListArgs::class.java) as CarListArgs
        // Zone 1 holds the compact and the estate; both are free on the dates the sheet proposed.
        assertEquals(listOf("Compact hatchback", "Family estate"), args.availableCarsResponse.cars.map { it.name })
        assertEquals(Triple(1, 2, dates.startDate), Triple(args.startZoneId, args.endZoneId, args.startDate))

        // The compact tapped there comes back to the sheet's card, which books it (paid from the wallet topped up before
        // the start); the booked card's cross opens cancelBookingRoute, whose confirm cancels the booking and refunds it.
        testsupport.waitFor { screens.measureAndLayoutForTest(); screens.shows("Compact hatchback") }
        screens.click("Compact hatchback")
        testsupport.waitFor { route() == "homeRoute" && (home.homeUiState.value as? RentalUiState.VehicleCard)?.status == "BOOK" }
        // The card's Full insurance row opens its sheet, whose switch turns it on: back on the card, the row shows it on.
        testsupport.waitFor { frameLayer.shows("Full insurance") }
        frameLayer.click("Full insurance")
        testsupport.waitFor { route() == "addonInfoRoute/{argumentPlaceholder}" && screens.showsToggle() }
        screens.toggle()
        activity.onBackPressedDispatcher.onBackPressed()
        testsupport.waitFor { route() == "homeRoute" && frameLayer.nodes().any { it.shows("Full insurance") && it.shows(started.text("addon.on.state")) } }
        assertTrue(frameLayer.nodes().any { it.shows("Full insurance") && it.shows(started.text("addon.on.state")) })
        fun wallet() = runBlocking { app.callProvider.get().paymentMethods(PaymentMethodsBody("RENTAL", null)).paymentMethods[0].title }
            .substringAfter("€").toBigDecimal()
        val before = wallet()
        testsupport.waitFor { frameLayer.shows(started.text("rent.card.book")) }
        frameLayer.click(started.text("rent.card.book"))
        testsupport.waitFor { home.bookingId.value != null && frameLayer.shows(started.text("rent.card.start")) }
        assertEquals("BOOKED", home.activeRental.value!!.status)
        // One day of the compact, 35.00, and its insurance, 12.00, paid from the wallet.
        assertEquals("47.00".toBigDecimal(), before - wallet())
        // The cross: the icon button at the start of the start button's row.
        frameLayer.measureAndLayoutForTest()
        val start = frameLayer.nodes().first { it.shows(started.text("rent.card.start")) }
        frameLayer.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
            Math.abs(it.boundsInRoot.center.y - start.boundsInRoot.center.y) < 1f }
            .minBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        testsupport.waitFor { route() == "cancelBookingRoute" }
        started.model(CancelBookingViewModel::class.java) // the dialog, its view model from the app's Hilt factory
        testsupport.waitFor { latestDialog().shows(started.text("alert.booking.cancel.button")) }
        latestDialog().click(started.text("alert.booking.cancel.button"))
        testsupport.waitFor { route() == "homeRoute" }
        // Cancelled on the backend and refunded (the card follows at its next poll, a minute after the last).
        assertEquals(null, runBlocking { home.rentRepository.api.fetchCurrentRide() }.rental)
        assertEquals(before, wallet())
    }
}
