package tormevan.app.ui.screens.home.taxi

import android.location.Location
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.di2.AppComponent2
import app.di2.HiltApplication
import dunaroll.app.R
import org.junit.ClassRule
import org.robolectric.Robolectric
import testsupport.StandInBackend
import tormevan.app.features.SecondActivity
import tormevan.app.features.map.MapFragment
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.taxi.repository.RideStatus
import app.theme.content.AppTheme
import testsupport.ComposeHostActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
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
import app.taxi.repository.TaxiRepository
import app.taxi.repository.TaxiService
import app.ui.navigation.NavigationCommand
import app.ui.navigation.NavigationEventCollector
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
import testsupport.RegisteredRider
import testsupport.registerRider
import tormevan.app.data.taxi.Place
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideViewModel
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarArgs
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoStartEndPlaceResult
import testsupport.waitFor

/** The taxi home as dv builds it: where to, the route's classes from the where-to result, the request, the driver search, the cancel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaxiHomeViewModelTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @get:Rule
    val folder = TemporaryFolder()

    private val server = RiderServer()
    private val url = server.start()

    @After
    fun stop() = server.stop()

    private val station = Place("Central Station", 13.3694, 52.5251, "p-station")
    private val museum = Place("City Museum", 13.4019, 52.5169, "p-museum")

    /** The taxi home as dv builds it for a rider standing at the station, its state collected. */
    private fun home(rider: RegisteredRider): Pair<TaxiHomeViewModel, RequestTaxiRideController> {
        val context = RuntimeEnvironment.getApplication()
        val (preferences, retrofit, navigator, users) = rider
        val logout = LogoutUseCase(users, navigator)
        val locations = RiderLocationObserver(context, LocalizationContext(context, retrofit.create(AppApi::class.java), logout))
        locations.paused = true
        locations.updateLocation(Location("gps").apply { latitude = station.latitude; longitude = station.longitude }, true)
        val strings = RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences }
        val taxis = TaxiRepository(retrofit.create(TaxiService::class.java), logout, Moshi.Builder().build(), Dispatchers.IO)
        val runner = NetworkRequestRunner(RequestWithCallback(logout, navigator))
        val lookingForTaxi = LookingForTaxi()
        val request = RequestTaxiRideController(navigator, runner, taxis, RentalLocationSource(navigator, TaxiRideSource(navigator)),
            locations, lookingForTaxi, strings, TaxiRideSource(navigator))
        val chooser = ChoosePlaceOnMapViewModel(navigator, runner, taxis, locations, request)
        val model = TaxiHomeViewModel(strings, preferences, locations, navigator, taxis, runner, chooser, request, lookingForTaxi)
        model.viewModelScope.launch { model.homeUiState.collect {} }
        waitFor { model.homeUiState.value is TaxiHomeState.Main }
        return model to request
    }

    /** Hands the taxi home view's sheets their view models as the map frame's Hilt factory does. */
    private fun sheetModels(navigator: app.ui.navigation.Navigator) = object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
        override val viewModelStore = ViewModelStore()
        override val defaultViewModelProviderFactory = viewModelFactory {
            initializer { RequestTaxiRideViewModel(navigator) }
            initializer { LookingForTaxiViewModel(navigator) }
            initializer { TaxiRideViewModel(navigator) }
        }
    }

    /** Job 12 through the taxi home view that the map frame draws in its TAXI mode. */
    @Test
    fun whereToThenTheRouteThenTheRequestFindADriverWhoseRideIsCancelled() {
        val context = RuntimeEnvironment.getApplication()
        val rider = registerRider(url, folder.root, "+15550180", "dev-18", "ty@riders.example", "Ty Cab")
        val (preferences, retrofit, navigator, users) = rider
        val logout = LogoutUseCase(users, navigator)
        runBlocking {
            val payments = retrofit.create(PaymentApi::class.java)
            payments.stripeChargeHandledIntent(payments.stripePaymentIntent(5000, "TOPUP").secret!!.substringBefore("_secret"))
        }
        // Home and the where-to screen above it, in a started host.
        val navController = NavHostController(context)
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.setViewModelStore(ViewModelStore())
        navController.setLifecycleOwner(object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        })
        navController.graph = navController.createGraph(startDestination = "homeRoute") {
            composable("homeRoute") {}
            composable("taxiWhereToGo") {}
            composable("cancelTaxiRide/{argumentPlaceholder}") {}
        }
        navigator.navController = navController
        val events = NavigationEventCollector(navController, context, NavigationCommand.NavigateTo("homeRoute", null), navigator)
        val (model, _) = home(rider)
        assertEquals(TaxiHomeState.Main(false), model.homeUiState.value)
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides sheetModels(navigator)) {
                AppTheme { TaxiHomeView({}, 0, null, {}, false, {}, model) }
            }
        }
        fun next(): NavigationCommand {
            var command: NavigationCommand? = null
            waitFor { navigator.commandChannel.tryReceive().getOrNull()?.also { command = it } != null }
            return command!!
        }

        // Where to: the rider may ride here, so the where-to screen opens.
        while (navigator.commandChannel.tryReceive().isSuccess) Unit
        compose.onNodeWithText("taxi.map.choose.destination").performClick()
        val whereTo = next()
        assertEquals("taxiWhereToGo", (whereTo as NavigationCommand.NavigateTo).route)
        runBlocking { events.emit(whereTo) }

        // The where-to screen goes back with both ends: home shows the route's classes and prices.
        runBlocking {
            events.emit(NavigationCommand.NavigateUpWithResult("TaxiWhereToGoStartEndPlaceResult",
                TaxiWhereToGoStartEndPlaceResult(station, museum)))
        }
        waitFor { model.homeUiState.value is TaxiHomeState.RequestRide }
        val form = model.homeUiState.value as TaxiHomeState.RequestRide
        assertEquals(museum, form.endPlace)
        compose.onNodeWithText("Comfort").assertIsDisplayed()

        // The ride is requested with the chosen class's offer: home looks for a driver for it, until one takes it.
        model.onRequestRideClick()
        waitFor { model.homeUiState.value is TaxiHomeState.LookingForTaxi }
        val searching = model.homeUiState.value as TaxiHomeState.LookingForTaxi
        assertTrue(searching.secondsPassed < 10)
        for (i in 0 until 4) waitFor { model.homeUiState.value is TaxiHomeState.Ride }
        val ride = model.homeUiState.value as TaxiHomeState.Ride
        assertEquals(RideStatus.RideAccepted, ride.status)
        assertEquals(searching.rideId, ride.rideId)
        compose.onNodeWithText("Alex · Sedan · CTY 101").assertIsDisplayed()

        // The call button dials the driver.
        while (navigator.commandChannel.tryReceive().isSuccess) Unit
        compose.onNodeWithText("taxi.ride.call").performClick()
        val dial = (next() as NavigationCommand.StartActivity).intent(context)
        assertEquals(android.content.Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+10000000001", dial.data.toString())

        // The ride's cancel opens the cancel dialog; cancelling there goes back to home, which shows the form again.
        while (navigator.commandChannel.tryReceive().isSuccess) Unit
        compose.onNodeWithText("taxi.ride.cancel").performClick()
        val cancel = next() as NavigationCommand.NavigateTo
        assertEquals("cancelTaxiRide", cancel.route.substringBefore('/'))
        runBlocking { events.emit(cancel) }
        val strings = RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences }
        val taxis = TaxiRepository(retrofit.create(TaxiService::class.java), logout, Moshi.Builder().build(), Dispatchers.IO)
        CancelTaxiRideViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to Uri.decode(cancel.route.substringAfter('/')))),
            strings, navigator, NetworkRequestRunner(RequestWithCallback(logout, navigator)), taxis).onCancelClick()
        // (Each poll that finds a ride also closes the scheduled-rides and calendar screens: those commands are passed over.)
        var command: NavigationCommand? = null
        waitFor { navigator.commandChannel.tryReceive().getOrNull()?.also { command = it } is NavigationCommand.NavigateUpWithResult }
        runBlocking { events.emit(command!!) }
        waitFor { model.homeUiState.value is TaxiHomeState.RequestRide }
        assertEquals(form.copy(requestRideLoading = false), model.homeUiState.value)
    }

    @Test
    fun aRequestThatTheWalletCannotPayOpensTheWalletWithTheReasonAndKeepsTheForm() {
        val rider = registerRider(url, folder.root, "+15550182", "dev-20", "al@riders.example", "Al Broke")
        val (model, request) = home(rider)
        request.requestTaxiClasses(model.viewModelScope, station, museum, {}, {})
        waitFor { model.homeUiState.value is TaxiHomeState.RequestRide }
        val form = model.homeUiState.value
        while (rider.navigator.commandChannel.tryReceive().isSuccess) Unit

        model.onRequestRideClick()
        val routes = mutableListOf<String>()
        waitFor {
            rider.navigator.commandChannel.tryReceive().getOrNull()?.let { routes += (it as NavigationCommand.NavigateTo).route }
            routes.size == 2
        }
        assertEquals(listOf("walletRoute", "apiErrorRoute"), routes.map { it.substringBefore('/') })
        assertTrue(MediaFormats.urlDecode(routes[1].substringAfter('/')).contains("Top up your wallet or add a card."))
        waitFor { !request.isLoading.value }
        assertEquals(form, model.homeUiState.value)
    }

    /** What the taxi home view calls on its form: another class, the calendar with the route's dates, back. */
    @Test
    fun theHomeViewPicksAClassOpensTheCalendarWithTheRoutesDatesAndGoesBackToWhereTo() {
        val rider = registerRider(url, folder.root, "+15550183", "dev-21", "cy@riders.example", "Cy Form")
        val (model, request) = home(rider)
        request.requestTaxiClasses(model.viewModelScope, station, museum, {}, {})
        waitFor { model.homeUiState.value is TaxiHomeState.RequestRide }
        val form = model.homeUiState.value as TaxiHomeState.RequestRide
        assertEquals(form.classes.first().id, form.selectedTaxiClassId)

        model.onTaxiClassClick(form.classes.last().id)
        waitFor { (model.homeUiState.value as TaxiHomeState.RequestRide).selectedTaxiClassId == form.classes.last().id }

        while (rider.navigator.commandChannel.tryReceive().isSuccess) Unit
        model.onCalendarClick()
        var command: NavigationCommand? = null
        waitFor { rider.navigator.commandChannel.tryReceive().getOrNull()?.also { command = it } != null }
        val route = (command as NavigationCommand.NavigateTo).route
        assertEquals("taxiCalendarRoute", route.substringBefore('/'))
        val strings = RiderAppRepositoryImpl(rider.retrofit.create(AppApi::class.java)).apply { this.preferences = rider.preferences }
        val calendar = TaxiCalendarViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to route.substringAfter('/'))),
            strings, rider.navigator)
        val schedule = request.taxiClassesResponse.value!!.scheduledData!!
        assertEquals(TaxiCalendarArgs(schedule.dates, schedule.times), calendar.args)

        model.onBackButtonClick()
        waitFor { model.homeUiState.value is TaxiHomeState.Main }
    }
}

/**
 * Job 12 from the start: the map frame of SecondActivity lists the served flows; its TAXI entry draws the taxi home,
 * whose view model the frame's Hilt factory (dv) builds, and the home's where-to button opens taxiWhereToGo in the app's NavHost.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiMapFrameTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @Test
    fun theFramesTaxiEntryShowsTheTaxiHomeWhoseWhereToOpensTheWhereToScreen() {
        val activity = Robolectric.buildActivity(SecondActivity::class.java).setup().get()
        val app = (activity.application as HiltApplication).componentManager.generatedComponent() as AppComponent2
        val users = app.databaseProvider.get()
        val navigator = app.dispatcherProvider.get()
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "taxi-device")
        runBlocking {
            users.requestSms("", "+15550190", false)
            users.register("frame@riders.example", "Frame Rider", emptyList(), null, users.verifySmsCode("", "+15550190").token!!)
        }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainerView) as NavHostFragment
        navHost.navController.navigate(R.id.action_blankFragment_to_navigationDrawerFragment)
        fun frame() = navHost.childFragmentManager.fragments.filterIsInstance<MapFragment>().firstOrNull()
        waitFor { frame()?.view != null }
        val composeView = frame()!!.requireView().findViewById<ViewGroup>(R.id.mapComposeView)
        waitFor { composeView.childCount > 0 }
        val layer = composeView.getChildAt(0) as RootForTest
        fun click(text: String) = layer.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        fun shows(text: String) = layer.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        waitFor { shows("Taxi") }
        click("Taxi")

        val frame = frame()!!
        waitFor { frame.viewModelStore.keys().any { it.endsWith(TaxiHomeViewModel::class.java.name) } }
        val home = ViewModelProvider(frame)[TaxiHomeViewModel::class.java]
        waitFor { home.homeUiState.value is TaxiHomeState.Main }
        fun whereTo() = home.translationsRepository.translations().value["taxi.map.choose.destination"]
        waitFor { shows(whereTo()) }
        click(whereTo())
        waitFor { navigator.navController.currentDestination?.route == "taxiWhereToGo" }
        assertEquals("taxiWhereToGo", navigator.navController.currentDestination?.route)
    }
}
