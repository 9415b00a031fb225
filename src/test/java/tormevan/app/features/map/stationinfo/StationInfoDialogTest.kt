package tormevan.app.features.map.stationinfo

import android.content.Intent
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import dunaroll.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.startedActivity
import testsupport.waitFor

/**
 * The station sheet: the map loads the fleet's vehicles and dock stations from the stand-in, and the sheet,
 * opened in the map's graph with a station's id, shows the station, its free slots and the vehicles docked at it.
 */
@RunWith(RobolectricTestRunner::class)
class StationInfoDialogTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    @Test
    fun theStationSheetShowsTheVehiclesAtTheStation() {
        val app = started.component
        val activity = started.openOnHome("+15551501", "dev-1501", "station@riders.example", "Station Rider") {
            runBlocking { app.observerProvider.get().saveUserFleetId(1) }
        }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainerView) as NavHostFragment
        fun frame() = started.mapFrame(activity)
        // The splash goes home once the rider is known, while the texts (the sheet reads them when it binds) may still load.
        fun texts() = app.analyticsProvider.get().localization.value.texts // the app's texts (its RiderAppRepositoryImpl)
        waitFor { texts().isNotEmpty() }
        waitFor { started.sharingMap(activity)?.viewModel?.stations?.value?.isNotEmpty() == true }
        val viewModel = started.sharingMap(activity)!!.viewModel

        navHost.navController.navigate(R.id.action_navigationDrawerFragment_to_stationInfoDialog, bundleOf("stationId" to 501))
        fun dialog() = navHost.childFragmentManager.fragments.filterIsInstance<StationInfoDialog>().firstOrNull()
        waitFor { dialog()?.binding?.vehicles?.childCount == 2 }
        val dialog = dialog()!!
        assertSame(viewModel, dialog.sharingViewModel.value)
        assertEquals("Central dock", dialog.binding.title.text.toString())
        // Six slots, two taken by the docked vehicles.
        assertEquals("4/6 free slots", dialog.binding.subtitle.text.toString())
        assertEquals("Navigate", dialog.binding.navigate.text.toString())
        // The vehicles docked at the station, the most charged first; the free-floating 102 is not listed.
        val rows = (0 until 2).map { dialog.binding.vehicles.getChildAt(it) }
        assertEquals(listOf("Scooter 101", "Bike 103"), rows.map { it.findViewById<TextView>(R.id.stationTitle).text.toString() })
        assertEquals("90%", rows[0].findViewById<TextView>(R.id.stationSubtitle).text.toString())

        // The navigate row offers the station's place to a maps app.
        dialog.binding.navigate.performClick()
        val chooser = startedActivity(activity) { it.action == Intent.ACTION_CHOOSER }
        @Suppress("DEPRECATION")
        assertEquals("geo:52.53,13.4?q=52.53,13.4", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.dataString)

        // A vehicle's row selects it on the map and closes the sheet.
        rows[1].performClick()
        waitFor { dialog() == null }
        assertEquals(103, viewModel.selectedVehicleId.value)
        assertEquals(R.id.mapFragment, navHost.navController.currentDestination?.id)
    }
}
