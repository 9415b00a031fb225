package sharing.map.coroutines

import analytics.AnalyticsTracker
import app.usecases.LogoutUseCase
import com.squareup.moshi.Moshi
import dunaroll.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mapstandin.StandInMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.StandInBackend
import testsupport.registerRider
import testsupport.waitFor
import tormevan.app.features.SecondActivity
import vehicle.VehicleApi
import vehicle.VehicleRepository
import vehiclemarker.VehicleMarkerTag

/**
 * The home map's sharing screen (job 4): SharingMapFragment in the app's activity, its view model as Hilt's
 * factory builds it, shows the stand-in's vehicles as markers on the map; the filter's vehicle types hide the others.
 */
@RunWith(RobolectricTestRunner::class)
class SharingMapFragmentTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theMapShowsTheServedVehiclesAndTheFilterHidesAType() {
        val activity = Robolectric.buildActivity(SecondActivity::class.java).setup().get()
        val fragment = SharingMapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val rider = registerRider(backend.url, folder.root, "+15550402", "dev-0402", "markers@riders.example", "Marker Rider")
        val repository = VehicleRepository(rider.retrofit.create(VehicleApi::class.java), rider.users, AnalyticsTracker(),
            LogoutUseCase(rider.users, rider.navigator), Dispatchers.IO, Moshi.Builder().build())
        val listing = runBlocking {
            rider.preferences.saveUserFleetId(1)
            repository.fetchVehicles(0, null, null)
        }
        runBlocking { fragment.viewModel.applyVehicles(listing, null, null) {} }

        val map = (fragment.childFragmentManager.findFragmentById(R.id.sharingMap) as StandInMapFragment).map
        fun shown() = map.markers.map { (it.tagValue as VehicleMarkerTag).vehicleId }.sorted()
        waitFor { shown().isNotEmpty() }
        assertEquals(listing.vehicles.map { it.id }.sorted(), shown())
        assertTrue(shown().containsAll(listOf(101, 102, 103)))

        fragment.viewModel.activeZoneIds.value = listOf("BIKE")
        waitFor { 101 !in shown() }
        assertEquals(listing.vehicles.filter { it.type == "BIKE" }.map { it.id }.sorted(), shown())
    }
}
