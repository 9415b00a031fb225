package tormevan.app.ui.screens.taxi

import analytics.AnalyticsTracker
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.ui.navigation.NavigationCommand
import com.google.android.gms.maps.model.LatLng
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.LocalizationContext
import app.data.localization.RiderAppRepositoryImpl
import app.preferences.RiderAppPreferencesRepository
import app.taxi.calendar.TaxiCalendarResult
import app.taxi.repository.TaxiRepository
import app.taxi.repository.TaxiService
import app.ui.navigation.Navigator
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import app.usecases.payment.RentalLocationSource
import app.usecases.payment.TaxiRideSource
import com.squareup.moshi.Moshi
import httpclient.PreferencesClient
import httpclient.PreferencesHolder
import java.io.File
import json.converter.JsonConverterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.ScheduledDate
import tormevan.app.data.taxi.ScheduledTime
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapViewModel
import tormevan.app.ui.screens.home.taxi.LookingForTaxi
import tormevan.app.ui.screens.home.taxi.RequestTaxiRideController
import tormevan.app.ui.screens.home.taxi.TaxiHomeState
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoChooseOnMapResult
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel
import user.UserApi
import user.UserRepositoryImpl
import testsupport.StandInServer
import testsupport.waitFor

/** The taxi request form and the where-to-go search, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaxiViewModelsTest {
    @get:Rule
    val backend = StandInServer()

    private val navigator = Navigator()
    /**
     * Both fields are set by signedIn. locationObserver, runner and controller read them, so
     * calling any of those first throws the lateinit access error.
     */
    private lateinit var retrofit: Retrofit
    private lateinit var logout: LogoutUseCase

    private fun signedIn(): TaxiRepository {
        // Each call creates a new data store in the server's root folder.
        val preferences = RiderAppPreferencesRepository().apply {
            dataStore = PreferenceDataStoreFactory.create { File(backend.root, "rider.preferences_pb") }
        }
        retrofit = Retrofit.Builder()
            .addConverterFactory(JsonConverterFactory(Moshi.Builder().build()))
            .baseUrl(backend.url)
            .client(PreferencesClient(PreferencesHolder(preferences), preferences, OkHttpClient()).okHttpClient)
            .build()
        val userApi = retrofit.create(UserApi::class.java)
        val users = UserRepositoryImpl(RuntimeEnvironment.getApplication(), userApi, preferences, AnalyticsTracker(),
            Moshi.Builder().build(), navigator, Dispatchers.IO)
        runBlocking {
            userApi.requestSms("", "+15550103", "en", "REGISTRATION", "dev-3", "ANDROID", "14", "signed")
            val phoneToken = userApi.verifySmsCode(backend.server.smsCode("+15550103")!!, "+15550103", "en", "dev-3", "signed").token!!
            users.register("cy@riders.example", "Cy Taxi", emptyList(), null, phoneToken)
        }
        logout = LogoutUseCase(users, navigator)
        return TaxiRepository(retrofit.create(TaxiService::class.java), logout, Moshi.Builder().build(), Dispatchers.IO)
    }

    private fun locationObserver() = RuntimeEnvironment.getApplication().let {
        RiderLocationObserver(it, LocalizationContext(it, retrofit.create(AppApi::class.java), logout))
    }

    private fun runner() = NetworkRequestRunner(RequestWithCallback(logout, navigator))

    /**
     * These coordinates come in the opposite order to the LatLng used further down.
     */
    private val station = Place("Central Station", 13.3694, 52.5251, "p-station")
    private val museum = Place("City Museum", 13.4019, 52.5169, "p-museum")

    /**
     * TaxiRideSource is built twice, once inside RentalLocationSource and once as the last
     * argument, each over the shared navigator.
     */
    private fun controller(taxis: TaxiRepository) = RequestTaxiRideController(navigator, runner(), taxis,
        RentalLocationSource(navigator, TaxiRideSource(navigator)), locationObserver(), LookingForTaxi(),
        RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)), TaxiRideSource(navigator))

    @Test
    fun theClassesOfARouteFillTheFormWithTheFirstClassAndTheChosenSchedule() {
        val taxis = signedIn()
        val controller = controller(taxis)
        var loaded = false
        // Runs on the main dispatcher. The success callback sets loaded and the failure callback
        // does nothing.
        controller.requestTaxiClasses(CoroutineScope(Dispatchers.Main), station, museum, { loaded = true }, {})
        waitFor { loaded }
        controller.pendingRide.value = TaxiCalendarResult(ScheduledDate("Fri 1 Jan", "2027-01-01"), null)
        // Waits up to five seconds for the first non-null state and casts it to the request form,
        // so any other state type fails the cast.
        var form = runBlocking { withTimeout(5000) { controller.uiState.first { it != null } } } as TaxiHomeState.RequestRide
        assertEquals(listOf("Economy", "Comfort", "Van"), form.classes.map { it.title })
        // The first class, with id 1, is the one selected.
        assertEquals(1, form.selectedTaxiId)
        assertEquals(station, form.startPlace)
        // Without a time the schedule shows nothing.
        assertEquals(null, form.scheduleInfo)
        controller.pendingRide.value = TaxiCalendarResult(ScheduledDate("Fri 1 Jan", "2027-01-01"), ScheduledTime("09:30", "09:30"))
        form = runBlocking { withTimeout(5000) { controller.uiState.first { it != null } } } as TaxiHomeState.RequestRide
        // With both a date and a time, the schedule joins the date's label and the time's label
        // with a comma and a space.
        assertEquals("Fri 1 Jan, 09:30", form.scheduleInfo)
    }

    @Test
    fun choosingOnTheMapShowsThePendingPlaceElseTheOtherEndWhenTheChosenOneIsBlankAndNoFixIsKnown() {
        val taxis = signedIn()
        val model = ChoosePlaceOnMapViewModel(navigator, runner(), taxis, locationObserver(), controller(taxis))
        // Reads the current state, cast to the map state or null.
        fun shown() = runBlocking { model.uiState.first() } as TaxiHomeState.ChoosePlaceOnMap?
        assertEquals(null, runBlocking { model.uiState.first() })
        // The chosen place here is blank, so the state falls back to the other end given in the
        // result.
        model.selectedPlace.value = TaxiWhereToGoChooseOnMapResult(true, Place("", 0.0, 0.0, ""), museum)
        assertEquals(TaxiHomeState.ChoosePlaceOnMap(true, museum, false, false), shown())
        // A pending place is shown ahead of that fallback.
        model.pendingPlace.value = station
        assertEquals(station, shown()?.place)
        // Leaving for where-to-go sets the state back to null.
        model.openWhereToGo()
        assertEquals(null, runBlocking { model.uiState.first() })
    }

    @Test
    fun aPlaceFoundOnTheMapIsConfirmedIntoTheFormElseAnEndOutsideTheZoneGoesBackToWhereToGo() {
        val taxis = signedIn()
        // A bare controller, resumed, with one home destination, so getBackStackEntry finds home
        // and results can be stored in its saved state handle.
        val navController = NavHostController(RuntimeEnvironment.getApplication())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.setViewModelStore(ViewModelStore())
        navController.setLifecycleOwner(object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        })
        navController.graph = navController.createGraph(startDestination = "homeRoute") { composable("homeRoute") {} }
        navigator.navController = navController
        val controller = controller(taxis)
        val model = ChoosePlaceOnMapViewModel(navigator, runner(), taxis, locationObserver(), controller)
        val scope = CoroutineScope(Dispatchers.Main)
        val noPlace = Place("", 0.0, 0.0, "")
        // The false flag is what later comes back to the where-to screen as wasStart.
        model.selectedPlace.value = TaxiWhereToGoChooseOnMapResult(false, station, noPlace)
        // Reverse geocoding a point beside the museum fills pendingPlace. isSearching is awaited
        // too, so the search has ended.
        model.choosePlaceOnMapReverseGeocode(scope, LatLng(52.5170, 13.4020))
        waitFor { model.pendingPlace.value != null && !model.isSearching.value }
        assertEquals("City Museum", model.pendingPlace.value?.address)
        model.confirm(scope)
        // Confirming inside the zone makes the controller load classes. Both conditions are
        // awaited before the checks.
        waitFor { controller.taxiClassesResponse.value != null && !model.isConfirming.value }
        assertEquals("p-museum", controller.startEndPlace.value?.end?.placeId)
        // Confirming clears the selected place.
        assertEquals(null, model.selectedPlace.value)

        // Drains the commands already sent, so the list read below holds only those from the
        // second confirm.
        while (navigator.commandChannel.tryReceive().isSuccess) Unit
        // An end outside the zone. Its id is its coordinates.
        val far = Place("Far away", 14.0, 53.0, "53.0,14.0")
        model.selectedPlace.value = TaxiWhereToGoChooseOnMapResult(false, station, noPlace)
        model.pendingPlace.value = far
        model.confirm(scope)
        waitFor { model.selectedPlace.value == null }
        // The result is stored under TaxiChooseOnMapResult in home's saved state, where the
        // where-to screen picks it up.
        assertEquals(ChoosePlaceOnMapViewModel.ChoosePlaceOnMapResult(false, far),
            navController.getBackStackEntry("homeRoute").savedStateHandle["TaxiChooseOnMapResult"])
        // Reads the queued commands without waiting and keeps each route's first segment. Every
        // command here must be a NavigateTo, or the cast throws.
        val routes = generateSequence { navigator.commandChannel.tryReceive().getOrNull() }
            .map { (it as NavigationCommand.NavigateTo).route.substringBefore('/') }.toList()
        // An end outside the zone opens where-to-go and then an error screen, in that order.
        assertEquals(listOf("taxiWhereToGo", "apiErrorRoute"), routes)
        // The where-to screen that opens takes that place into its end field, once.
        val whereTo = TaxiWhereToGoViewModel(SavedStateHandle(), RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)),
            navigator, taxis, runner(), locationObserver())
        var wasStart: Boolean? = null
        // The observer is cancelled once the result arrives, since it would otherwise keep running
        // in the scope.
        val observing = scope.launch { whereTo.observeNavigationResult { wasStart = it } }
        waitFor { wasStart != null }
        observing.cancel()
        assertEquals(false, wasStart)
        assertEquals("Far away", whereTo.endPlaceStateFlow.value.text)
        // Reading the result removes it from home's saved state, so it is taken only once.
        assertEquals(null, navController.getBackStackEntry("homeRoute").savedStateHandle.get<Any>("TaxiChooseOnMapResult"))
    }

    @Test
    fun searchingWhereToGoSuggestsMatchingPlacesFromThreeLetters() {
        val taxis = signedIn()
        val model = TaxiWhereToGoViewModel(SavedStateHandle(), RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)),
            navigator, taxis, runner(), locationObserver())
        // The collector keeps uiState active while the suggestion flows are polled.
        model.viewModelScope.launch { model.uiState.collect {} }
        // Three letters start a search. The second argument sets isStartFieldFocused, as the later
        // check shows.
        model.getPlaceSuggestions("mar", false)
        waitFor { model.suggestionsState.value.isNotEmpty() && !model.isLoading.value }
        // Exactly one place matches the query.
        assertEquals(listOf("Market Hall"), model.suggestionsState.value.map { it.title })
        // Two letters clear the list and ask nothing.
        model.getPlaceSuggestions("ha", true)
        assertTrue(model.suggestionsState.value.isEmpty())
        assertTrue(model.isStartFieldFocused.value)
    }
}
