/*
 * Tests the home map's sharing view model against a local backend, without the app's dependency
 * injection. Each test registers a rider, builds the repositories on that rider's Retrofit, and
 * gets a view model from model(), which assigns its property-injected collaborators and waits for
 * the start's first reload. The tests then set state: the vehicle listing, a calibrated clock in
 * the preferences data store, or ride flags. They read the result from the view model's flows, its
 * next zone update time or the navigator's command channel.
 */
package tormevan.app.features.sharing.map

import analytics.AnalyticsTracker
import android.os.SystemClock
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.LocalizationContext
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.data.zone.MapRepository
import app.data.zone.ZoneApi
import app.flow.MediaFormats
import app.preferences2.PreferencesRepository.PreferenceKeys
import app.ui.navigation.NavigationCommand
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import app.usecases.payment.RentalLocationSource
import app.usecases.payment.TaxiRideSource
import app.usecases.payment.VerificationSource
import com.squareup.moshi.Moshi
import data.sumsub.SumsubApi
import data.sumsub.SumsubRepository
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.StandInServer
import testsupport.inMemoryRiderDatabase
import testsupport.registerRider
import testsupport.topUp
import testsupport.waitFor
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.startride.StartRideArgs
import vehicle.VehicleApi
import vehicle.VehicleRepository

/**
 * The home map's sharing part: the view model, built with what dv hands it, shows the fleet's vehicles and
 * zones from the stand-in, and a tap on a free vehicle opens its ride start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharingMapViewModelTest {
    @get:Rule
    val backend = StandInServer()

    /**
     * Lazy, so the server's url and root are first read inside a test, after the rule has wrapped
     * it, and each test instance registers its rider once.
     */
    private val rider by lazy { registerRider(backend.url, backend.root, "+15550401", "dev-0401", "map@riders.example", "Map Rider") }
    private val logout by lazy { LogoutUseCase(rider.users, rider.navigator) }
    private val vehicles by lazy {
        VehicleRepository(rider.retrofit.create(VehicleApi::class.java), rider.users, AnalyticsTracker(), logout, Dispatchers.IO, Moshi.Builder().build())
    }
    /**
     * The same dao goes to both maps and the view model, so zones that maps stores are the ones
     * the view model filters.
     */
    private val zones by lazy { inMemoryRiderDatabase(Moshi.Builder().build()).zoneDao() }
    private val maps by lazy {
        // Runs once, on first use of maps, so fleet 1 is saved before any zone call the repository
        // makes.
        runBlocking { rider.preferences.saveUserFleetId(1) }
        MapRepository(rider.retrofit.create(ZoneApi::class.java), rider.users, rider.preferences, zones).apply { context = Dispatchers.IO }
    }

    /** As dv's case 65 and injectSharingMapViewModel build it. */
    private fun model(): SharingMapViewModel {
        val context = RuntimeEnvironment.getApplication()
        val appApi = rider.retrofit.create(AppApi::class.java)
        // One runner serves both the view model and its VerificationSource.
        val runner = NetworkRequestRunner(RequestWithCallback(logout, rider.navigator))
        return SharingMapViewModel(maps, rider.preferences, vehicles, RiderLocationObserver(context, LocalizationContext(context, appApi, logout)), zones,
            RiderSettingsRepository(appApi), rider.navigator, RentalLocationSource(rider.navigator, TaxiRideSource(rider.navigator)),
            runner, VerificationSource(runner, SumsubRepository(rider.retrofit.create(SumsubApi::class.java), logout, Dispatchers.IO)),
        ).apply {
            // These three are properties, not constructor parameters, so they are assigned here,
            // before model() returns.
            navigator = rider.users
            dialogController = RiderAppRepositoryImpl(appApi).also { it.preferences = rider.preferences }
            errorHandler = logout
            // The view model's start (ViewModelStartAction) has reloaded the zones and parking places once.
            waitFor { updateJob?.isCompleted == true }
        }
    }

    @Test
    fun theMapShowsTheFleetAndATapOnAFreeVehicleOpensItsRideStart() {
        val model = model()
        // The balance is raised before the tap, so the status check can lead to the ride start
        // rather than to a payment screen.
        rider.retrofit.topUp(2000)
        runBlocking {
            // getZones loads the fleet's zones; updateActiveZones then keeps those active at the
            // current time.
            maps.getZones()
            model.updateActiveZones()
        }
        val listing = runBlocking { vehicles.fetchVehicles(0, null, null) }
        // getRide runs in the view model's scope and passes its result to the callback, which
        // applies the fetched listing. vehicles fills asynchronously, hence the wait.
        model.getRide(model.viewModelScope, emptyList()) { ride -> model.applyVehicles(listing, ride, null) {} }
        waitFor { model.vehicles.value.isNotEmpty() }
        // containsAll rather than equality, so further vehicles in the listing don't fail the
        // check.
        assertEquals(true, model.vehicles.value.map { it.name }.containsAll(listOf("Scooter 101", "Scooter 102", "Bike 103")))
        assertEquals(true, model.activeZones.value.map { it.type }.containsAll(listOf("ParkZone", "NoParkZone")))

        model.selectedVehicleId.value = 101
        // The status check answers by sending a navigation command. tryReceive doesn't suspend, so
        // the channel is polled until a command arrives.
        model.getVehicleStatus(model.viewModelScope, {}, null, false) {}
        var command: Any? = null
        waitFor { command = rider.navigator.commandChannel.tryReceive().getOrNull(); command != null }
        val route = (command as NavigationCommand.NavigateTo).route
        // The route carries the ride arguments as URL-encoded JSON after "startRideRoute/".
        // Decoding it and comparing with data-class equality checks all four fields at once: type,
        // id, name and the empty list.
        val args = Moshi.Builder().build().adapter(StartRideArgs::class.java)
            .fromJson(MediaFormats.urlDecode(route.substringAfter("startRideRoute/")))
        assertEquals(StartRideArgs("SHARING", 101, "Scooter 101", emptyList()), args)
    }

    /** The speed-limit zone keeps weekday hours 7:00 to 22:00 (Berlin); the others have none and always show. */
    @Test
    fun zonesShowInsideTheirWorkHoursAndTheNextChangeIsTimed() {
        val model = model()
        // Pins the clock the model reads by storing the parsed instant with the current
        // elapsedRealtime. It then recomputes the active zones and returns their types sorted, so
        // listing order can't affect the result.
        fun at(time: String): List<String> = runBlocking {
            rider.preferences.dataStore.edit {
                it[PreferenceKeys.utcTimeCalibrated] = ZonedDateTime.parse(time).toInstant().toEpochMilli()
                it[PreferenceKeys.utcTimeCalibratedElapsedMillis] = SystemClock.elapsedRealtime()
            }
            model.updateActiveZones()
            model.activeZones.value.map { it.type }.sorted()
        }
        runBlocking { maps.getZones() }

        // Monday 10:00: the speed limit holds until 22:00, 12 hours on.
        assertEquals(listOf("NoParkZone", "ParkZone", "SpeedLimitZone"), at("2026-01-05T10:00:00+01:00[Europe/Berlin]"))
        // From 10:00 to 22:00 is 12 h, that is 43,200,000 ms after now. The exact match holds only
        // while elapsedRealtime stays where at() stored it.
        assertEquals(SystemClock.elapsedRealtime() + 12 * 3600_000L, model.nextZoneUpdateTime.value)
        // Sunday 10:00: no speed limit until Monday 7:00, 21 hours on.
        assertEquals(listOf("NoParkZone", "ParkZone"), at("2026-01-04T10:00:00+01:00[Europe/Berlin]"))
        // From Sunday 10:00 to Monday 7:00 is 14 h + 7 h = 21 h, that is 75,600,000 ms.
        assertEquals(SystemClock.elapsedRealtime() + 21 * 3600_000L, model.nextZoneUpdateTime.value)
    }

    /**
     * The map's filter during a ride that allows another: the rider's vehicle alone shows, or, while a group ride is
     * added, the free vehicles of its type; the zones shown are those of the ride vehicle's type.
     */
    @Test
    fun duringARideTheMapShowsTheRidersVehicleAndForAGroupRideTheFreeOnesOfItsType() {
        val model = model()
        runBlocking {
            maps.getZones()
            // Monday 10:00 in Berlin: the scooters' speed-limit zone holds.
            rider.preferences.dataStore.edit {
                it[PreferenceKeys.utcTimeCalibrated] = ZonedDateTime.parse("2026-01-05T10:00:00+01:00[Europe/Berlin]").toInstant().toEpochMilli()
                it[PreferenceKeys.utcTimeCalibratedElapsedMillis] = SystemClock.elapsedRealtime()
            }
            model.updateActiveZones()
        }
        val listing = runBlocking { vehicles.fetchVehicles(0, null, null) }.vehicles
        fun ride(id: Int) {
            // Only the vehicle with the given id is flagged as the active ride, and it alone is
            // selected.
            model.vehicles.value = listing.map { it.copy(isActiveRide = it.id == id) }
            model.selectedVehicleNames.value = listOf(id)
        }
        fun shown() = model.filteredVehicles.value?.map { it.id }
        // A passenger count of 2 is the ride that allows another vehicle.
        model.passengerCount.value = 2
        ride(101)
        waitFor { shown() == listOf(101) }
        assertEquals(listOf(101), shown())
        model.isGroupRide.value = true
        // With a group ride added, 101, being ridden, leaves the list, the free scooter 102 shows,
        // and bike 103 is another type.
        waitFor { shown() == listOf(102) }
        assertEquals(listOf(102), shown())
        assertEquals(listOf("NoParkZone", "ParkZone", "SpeedLimitZone"), model.filteredZones.value.map { it.type }.sorted())

        // Riding the bike: the scooters' zone goes.
        ride(103)
        // filteredZones follows the ride change asynchronously, so the test waits for it to drop
        // to two.
        waitFor { model.filteredZones.value.size == 2 }
        assertEquals(listOf("NoParkZone", "ParkZone"), model.filteredZones.value.map { it.type }.sorted())
    }
}
