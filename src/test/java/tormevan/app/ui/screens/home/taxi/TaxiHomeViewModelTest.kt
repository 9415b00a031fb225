package tormevan.app.ui.screens.home.taxi

import android.content.Intent
import android.location.Location
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.node.RootForTest
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.LocalizationContext
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.map.OperationalZoneHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import mapstandin.StandInMap
import app.taxi.repository.RideStatus
import app.taxi.repository.TaxiRepository
import app.taxi.repository.TaxiService
import app.ui.navigation.NavigationCommand
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import app.usecases.payment.RentalLocationSource
import app.usecases.payment.TaxiRideSource
import com.squareup.moshi.Moshi
import dunaroll.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.RegisteredRider
import testsupport.StandInBackend
import testsupport.StandInServer
import testsupport.StartedApp
import testsupport.click
import testsupport.composeRoot
import testsupport.latestDialog
import testsupport.nodes
import testsupport.registerRider
import testsupport.shows
import testsupport.startedActivity
import testsupport.waitFor
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.TaxiClassesResponseSuccess
import tormevan.app.features.SecondActivity
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel

/** Where the taxi tests go on from: the started activity, the map frame's Compose layer and the frame's taxi home. */
internal data class TaxiHomeShown(val activity: SecondActivity, val layer: RootForTest, val home: TaxiHomeViewModel) {
    fun text(key: String) = home.translationsRepository.translations().value[key]
}

/**
 * A rider signed up with money in the wallet (so that a ride or a booking is paid for) starts the app; the map frame's
 * taxi entry shows the taxi home, whose where-to button opens the where-to screen, which hands it both ends (Central
 * Station to City Museum).
 */
internal fun StartedApp.openTaxiHomeOnARoute(phone: String, device: String, email: String, name: String): TaxiHomeShown {
    val activity = openOnHome(phone, device, email, name) { topUp(5000) }
    fun frame() = mapFrame(activity)
    val layer = frame()!!.requireView().findViewById<View>(R.id.mapComposeView).composeRoot()!!
    waitFor { layer.shows("Taxi") }
    layer.click("Taxi")
    waitFor { frame()!!.viewModelStore.keys().any { it.endsWith(TaxiHomeViewModel::class.java.name) } }
    val shown = TaxiHomeShown(activity, layer, ViewModelProvider(frame()!!)[TaxiHomeViewModel::class.java])
    waitFor { shown.home.homeUiState.value is TaxiHomeState.Main && layer.shows(shown.text("taxi.map.choose.destination")) }
    layer.click(shown.text("taxi.map.choose.destination"))
    waitFor { route() == "taxiWhereToGo" }
    model(TaxiWhereToGoViewModel::class.java).apply {
        setStartPlace(Place("Central Station", 13.3694, 52.5251, "p-station"))
        setEndPlace(Place("City Museum", 13.4019, 52.5169, "p-museum"))
        submit()
    }
    return shown
}

/**
 * From the start: a rider on the map frame's taxi home chooses where to (taxiWhereToGo), picks a class of the
 * route's classes and prices, requests the ride, waits while home looks for a driver, sees the driver who accepts it,
 * calls them and cancels the ride in its dialog (cancelTaxiRide/{argumentPlaceholder}): the screens of the app's
 * NavHost and the frame's sheets, their view models from the app's Hilt factory, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiMapFrameTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    private val app get() = started.component

    @Test
    fun whereToThenAClassThenTheRequestFindADriverWhoIsCalledAndWhoseRideIsCancelled() {
        // The frame's taxi entry shows the taxi home; its where-to button opens the where-to screen, which hands back both ends.
        val shown = started.openTaxiHomeOnARoute("+15550180", "dev-18", "ty@riders.example", "Ty Cab")
        val (activity, layer, home) = shown
        val navigator = app.dispatcherProvider.get()
        fun route() = started.route()
        fun text(key: String) = shown.text(key)

        // Back on home, the form shows the route's classes with their prices; a tap picks one.
        waitFor { route() == "homeRoute" && home.homeUiState.value is TaxiHomeState.RequestRide }
        val form = home.homeUiState.value as TaxiHomeState.RequestRide
        assertEquals("City Museum", form.endPlace.address)
        // The route the form draws runs from the pick-up to the destination, each point read as latitude, longitude.
        assertEquals(listOf(LatLng(form.startPlace.latitude, form.startPlace.longitude), LatLng(form.endPlace.latitude, form.endPlace.longitude)),
            form.route)
        waitFor { form.classes.all { layer.shows(it.title) && layer.shows(it.price) } }
        // The payment row: the served method's label (a rider paying from the wallet, with no card, is asked to add one),
        // its icon and the method's title.
        assertTrue(layer.shows(text("payment.method.add")) && layer.shows(form.selectedPaymentMethodInfo) && !layer.shows("ADD"))
        assertTrue(form.classes.size == 3 && form.classes.all { layer.shows(it.title) && layer.shows(it.price) })
        layer.click("Van")
        waitFor { (home.homeUiState.value as TaxiHomeState.RequestRide).selectedTaxiId == form.classes.single { it.title == "Van" }.id }

        // The form's button (no date booked: the plain request) requests the ride; home looks for a driver.
        waitFor { layer.shows(text("taxi.request.ride.request")) }
        layer.click(text("taxi.request.ride.request"))
        waitFor { home.homeUiState.value is TaxiHomeState.LookingForTaxi && layer.shows(text("taxi.ride.title.looking")) }
        assertTrue(layer.shows(text("taxi.ride.title.looking")))
        val searching = home.homeUiState.value as TaxiHomeState.LookingForTaxi

        // The stand-in's driver accepts after about ten seconds: home shows the ride with its driver.
        for (i in 0 until 4) waitFor { home.homeUiState.value is TaxiHomeState.Ride }
        val ride = home.homeUiState.value as TaxiHomeState.Ride
        assertEquals(RideStatus.RideAccepted, ride.status)
        assertEquals(searching.rideId, ride.rideId)
        waitFor { layer.shows("Alex · Sedan · CTY 101") }
        assertTrue(layer.shows("Alex · Sedan · CTY 101"))
        // Off its main screen, the taxi home leaves the frame's bottom to its sheet: the flow list is not drawn over the
        // ride's call and cancel buttons.
        assertFalse(layer.shows("Taxi"))

        // The call button dials the driver.
        layer.click(text("taxi.ride.call"))
        assertEquals("tel:+10000000001", startedActivity(activity) { it.action == Intent.ACTION_DIAL }.data.toString())

        // The ride's cancel opens its dialog; cancelling there goes back to home, which shows the form again.
        layer.click(text("taxi.ride.cancel"))
        waitFor { route() == "cancelTaxiRide/{argumentPlaceholder}" && latestDialog().shows(text("prompt_cancel")) }
        latestDialog().click(text("prompt_cancel"))
        waitFor { route() == "homeRoute" && home.homeUiState.value is TaxiHomeState.RequestRide }
        assertEquals("homeRoute", route())
        assertEquals(form.copy(selectedTaxiId = form.classes.single { it.title == "Van" }.id), home.homeUiState.value)

        // Back from the form (drawn again, with its back handler), where to again: the end field in focus, its Choose on
        // map hands it to home's map chooser.
        waitFor { layer.shows(text("taxi.request.ride.request")) }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { home.homeUiState.value is TaxiHomeState.Main && layer.shows(text("taxi.map.choose.destination")) }
        layer.click(text("taxi.map.choose.destination"))
        waitFor { route() == "taxiWhereToGo" }
        val whereTo = started.model(TaxiWhereToGoViewModel::class.java)
        whereTo.setStartPlace(Place("Central Station", 13.3694, 52.5251, "p-station"))
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        screens.nodes().filter { SemanticsActions.RequestFocus in it.config }[1].config[SemanticsActions.RequestFocus].action!!.invoke()
        waitFor { !whereTo.isStartFieldFocused.value }
        screens.click("Choose on map")
        waitFor { route() == "homeRoute" && (home.homeUiState.value as? TaxiHomeState.ChoosePlaceOnMap)?.isPickup == false }
        // The rider moves the map until the market hall lies under the pin, as a drag would: once the camera settles, the
        // sheet shows the place there, and its confirm takes the tap.
        started.mapFrame(activity)!!.selectedFlow.value!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(52.531, 13.412)))
        val confirm = text("taxi.choose.destination.choose.on.map.confirm")
        fun confirmEnabled() = SemanticsProperties.Disabled !in layer.nodes().first { it.shows(confirm) }.config
        waitFor { layer.shows("Market Hall") && confirmEnabled() }
        assertTrue(layer.shows("Market Hall") && confirmEnabled())
        layer.click(confirm)
        waitFor { (home.homeUiState.value as? TaxiHomeState.RequestRide)?.endPlace?.address == "Market Hall" }
        assertEquals("Central Station", (home.homeUiState.value as TaxiHomeState.RequestRide).startPlace.address)
    }
}

/** The taxi home as dv builds it, for the rules its request and form rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaxiHomeViewModelTest {
    @get:Rule
    val backend = StandInServer()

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

    @Test
    fun aRequestThatTheWalletCannotPayOpensTheWalletWithTheReasonAndKeepsTheForm() {
        val rider = registerRider(backend.url, backend.root, "+15550182", "dev-20", "al@riders.example", "Al Broke")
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

    /** The form offers the first class until another is picked (none where none is offered); back from it drops the form. */
    @Test
    fun theFormPicksTheFirstClassAndBackDropsIt() {
        val rider = registerRider(backend.url, backend.root, "+15550183", "dev-21", "cy@riders.example", "Cy Form")
        val (model, request) = home(rider)
        request.requestTaxiClasses(model.viewModelScope, station, museum, {}, {})
        waitFor { model.homeUiState.value is TaxiHomeState.RequestRide }
        val form = model.homeUiState.value as TaxiHomeState.RequestRide
        assertEquals(form.classes.first().id, form.selectedTaxiClassId)

        model.onBackButtonClick()
        waitFor { model.homeUiState.value is TaxiHomeState.Main }
        assertEquals(TaxiHomeState.Main(false), model.homeUiState.value)
        assertNull(request.taxiClassesResponse.value)

        // A route with no class offered gives the form with none picked.
        request.onTaxiClassesLoaded(station, museum, TaxiClassesResponseSuccess())
        waitFor { model.homeUiState.value is TaxiHomeState.RequestRide }
        assertEquals(emptyList<Any>(), (model.homeUiState.value as TaxiHomeState.RequestRide).classes)
        assertNull((model.homeUiState.value as TaxiHomeState.RequestRide).selectedTaxiId)
    }

    /** The taxi zones' badges show at a camera stop while the map is zoomed out, and go when it is zoomed in. */
    @Test
    fun theZonesBadgesShowOnlyWhileTheMapIsZoomedOut() {
        val rider = registerRider(backend.url, backend.root, "+15550185", "dev-23", "zo@riders.example", "Zo Zone")
        val (model, _) = home(rider)
        var zones = model.operationalZones.value
        val collecting = model.viewModelScope.launch { model.operationalZones.collect { zones = it } }
        waitFor { zones.isNotEmpty() }
        collecting.cancel()
        val map = StandInMap()
        val helper = OperationalZoneHelper()
        val context = RuntimeEnvironment.getApplication()
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(52.515, 13.4), 10f))
        runBlocking { helper.onCameraIdle(context, map.googleMap, zones) }
        assertEquals(listOf(LatLng(52.515, 13.4)), map.markers.map { it.position })
        assertEquals(helper.badgeRenderer.badges.single(), helper.badgeRenderer.findBadgeAt(map.toScreen(LatLng(52.515, 13.4)).apply { y -= 2 }, map.googleMap.projection))

        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(52.515, 13.4), 16f))
        runBlocking { helper.onCameraIdle(context, map.googleMap, zones) }
        assertEquals(emptyList<Any>(), map.markers)
    }
}
