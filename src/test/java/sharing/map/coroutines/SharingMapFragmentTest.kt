package sharing.map.coroutines

import android.graphics.Rect
import android.location.Location
import android.view.View
import android.widget.TextView
import app.flow.MediaFormats
import app.map.BadgeTag
import app.ui.mapfilter.VehicleTypeAdapter
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.model.LatLng
import dunaroll.app.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mapstandin.StandInMap
import mapstandin.StandInMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.composeRoot
import testsupport.dialogShows
import testsupport.latestDialog
import testsupport.shows
import testsupport.overlaps
import testsupport.windowBounds
import testsupport.vehicleCard
import testsupport.waitFor
import testsupport.waitForStartLoads
import tormevan.app.data.map.Coordinates
import tormevan.app.data.map.ZoneEntity
import tormevan.core.data.map.Area
import tormevan.app.features.map.filter.MapFilterDialog
import tormevan.app.features.map.stationinfo.StationInfoDialog
import tormevan.app.features.sharing.map.SharingMapViewModel
import tormevan.core.extensions.dpToPx
import vehiclemarker.VehicleMarkerTag
import addon.model.AddonCheckChangeResult
import app.endride.nav.EndRideResult
import startride.StartRideResultSuccess

/**
 * The home map's sharing screen in the started app's fragment graph: the map frame puts SharingMapFragment into its
 * control-flow container, whose view model (Hilt's factory, shared over the frame's graph) shows the stand-in's vehicles
 * as markers; the filter dialog, opened by the map's filter action, picks a vehicle type and the map hides the others'
 * vehicles and zones.
 */
@RunWith(RobolectricTestRunner::class)
class SharingMapFragmentTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    /**
     * A rider of fleet 1 signed up through the app (with what [before] sets up before the start), the started app on
     * home, and the map frame's sharing screen, which the frame opens itself as the rider's current flow
     * (ControlFlowSyncCoroutine), once its map is ready.
     */
    private fun openSharingMap(phone: String, device: String, before: () -> Unit = {}): SharingMapOpened {
        val app = started.component
        val activity = started.openOnHome(phone, device, "$device@riders.example", "Map Rider") {
            runBlocking { app.observerProvider.get().saveUserFleetId(1) }
            before()
        }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainerView) as NavHostFragment
        waitFor { started.sharingMap(activity)?.googleMap != null }
        val fragment = started.sharingMap(activity)!!
        val map = (fragment.childFragmentManager.findFragmentById(R.id.sharingMap) as StandInMapFragment).map
        return SharingMapOpened(navHost, fragment, map)
    }

    private data class SharingMapOpened(val navHost: NavHostFragment, val fragment: SharingMapFragment, val map: StandInMap)

    @Test
    fun theMapShowsTheServedVehiclesAndTheFilterDialogHidesAType() {
        val (navHost, fragment, map) = openSharingMap("+15550402", "dev-0402")
        // Each of the start's vehicles answers turns centre-me off: the mode is switched on below, after both.
        fragment.viewModel.waitForStartLoads()
        // The fleet's vehicles as the stand-in serves them to the rider.
        val listing = runBlocking { started.component.paymentProvider.get().getVehicles(null, null, 0, 1) }
        fun shown() = map.markers.mapNotNull { (it.tagValue as? VehicleMarkerTag)?.vehicleId }.sorted()
        waitFor { shown().isNotEmpty() }
        assertEquals(listing.vehicles.map { it.id }.sorted(), shown())
        assertTrue(shown().containsAll(listOf(101, 102, 103)))

        // The fleet's vehicle types come with the settings the map frame loads.
        waitFor { fragment.viewModel.vehicleTypes.value.size > 1 }
        // Centre-me: the camera follows the rider from now on, and the button shows the mode.
        fragment.binding.centerMe.performClick()
        waitFor { fragment.binding.centerMe.isSelected && fragment.viewModel.isFollowingUser.value }
        assertTrue(fragment.viewModel.isFollowingUser.value)
        // So does the centre-me button beside the bottom filter button.
        fragment.viewModel.isFollowingUser.value = false
        fragment.binding.centerMeSlide.performClick()
        waitFor { fragment.binding.centerMe.isSelected && fragment.viewModel.isFollowingUser.value }
        assertTrue(fragment.viewModel.isFollowingUser.value)
        // The map's filter button opens the filter dialog.
        fragment.binding.filterButtonRight.performClick()
        fun dialog() = navHost.childFragmentManager.fragments.filterIsInstance<MapFilterDialog>().firstOrNull()
        waitFor { dialog()?.view != null }
        val dialog = dialog()!!
        assertSame(fragment.viewModel, dialog.sharingViewModel)
        val types = dialog.binding.vehicleTypes
        waitFor { types.childCount == fragment.viewModel.vehicleTypes.value.size }
        // Zones of either type (once the start's loads have brought the served zones): the map draws those of a type that the filter keeps.
        waitFor { fragment.viewModel.nextZoneUpdateTime.value != null && fragment.viewModel.rideFlow.value.isNotEmpty() }
        fun zone(id: String, type: String) = ZoneEntity(id, "ParkZone", Area(listOf(Coordinates(52.5, 13.4), Coordinates(52.6, 13.4), Coordinates(52.6, 13.5))),
            null, 0, listOf(type), emptyList(), "UTC", null, null)
        fragment.viewModel.activeZones.value = listOf(zone("scooters", "SCOOTER"), zone("bikes", "BIKE"))
        waitFor { map.polygons.size == 2 }
        // The sheet shows all of itself in its window (its switches too), and its buttons cover nothing.
        val window = dialog.requireDialog().window!!.decorView
        waitFor { !window.isLayoutRequested && dialog.binding.showStationSwitch.isShown }
        assertTrue(dialog.binding.showStationSwitch.windowBounds().bottom <= window.height)
        fun type(name: String) = types.findViewHolderForAdapterPosition(dialog.adapter.vehicleTypes.indexOf(name)) as VehicleTypeAdapter.VehicleTypeViewHolder?
        type("BIKE")!!.binding.background.performClick()

        waitFor { 101 !in shown() }
        assertEquals(listOf("BIKE"), fragment.viewModel.activeZoneIds.value)
        assertEquals(listing.vehicles.filter { it.type == "BIKE" }.map { it.id }.sorted(), shown())
        waitFor { map.polygons.size == 1 }
        assertEquals(listOf("bikes"), fragment.viewModel.rideFlow.value.map { it.id })
        // The tapped type shows as chosen; a second tap takes it off: BIKE, SCOOTER, BIKE leaves the scooters.
        waitFor { type("BIKE")?.binding?.background?.alpha == 0.18f }
        assertEquals(0.18f, type("BIKE")!!.binding.background.alpha)
        type("SCOOTER")!!.binding.background.performClick()
        waitFor { type("SCOOTER")?.binding?.background?.alpha == 0.18f }
        type("BIKE")!!.binding.background.performClick()
        waitFor { 103 !in shown() }
        assertEquals(listOf("SCOOTER"), fragment.viewModel.activeZoneIds.value)
        assertEquals(listing.vehicles.filter { it.type == "SCOOTER" }.map { it.id }.sorted(), shown())
        waitFor { type("BIKE")?.binding?.background?.alpha == 1f }
        assertEquals(0.18f, type("SCOOTER")!!.binding.background.alpha)
        // With a type chosen, the sheet's header shows "clear all" (and the count) in place of close: nothing covers another.
        waitFor { dialog.binding.clearAll.isShown && !window.isLayoutRequested }
        assertEquals(emptyList<String>(), overlaps(emptyMap(), dialog.binding.run {
            mapOf("title" to title, "count" to selectedFilterCountBg, "close" to close, "clear all" to clearAll, "types" to vehicleTypes,
                "parking" to showParkingSwitch, "stations" to showStationSwitch)
        }))

        // The parking switch hides the parking places; "clear all" shows every type again.
        dialog.binding.showParkingSwitch.isChecked = false
        assertFalse(fragment.viewModel.isAutoRefreshing.value)
        dialog.binding.clearAll.performClick()
        waitFor { 101 in shown() }
        assertEquals(emptyList<String>(), fragment.viewModel.activeZoneIds.value)
        waitFor { map.polygons.size == 2 }

        dialog.binding.close.performClick()
        waitFor { dialog() == null }
        assertEquals(R.id.mapFragment, navHost.navController.currentDestination?.id)
    }

    /** Started with the map: the periodic refresh loads the served vehicles and the zone refresh the fleet's parking places, which the parking switch hides. */
    @Test
    fun theMapLoadsTheVehiclesAndParkingPlacesItself() {
        val (_, fragment, map) = openSharingMap("+15550403", "dev-0403")
        val app = started.component

        waitFor { map.markers.count { it.tagValue is VehicleMarkerTag } >= 3 }
        assertTrue(map.markers.map { (it.tagValue as? VehicleMarkerTag)?.vehicleId }.containsAll(listOf(101, 102, 103)))
        waitFor { fragment.parkingMarkers.size == 2 }
        assertEquals(listOf("Market hall", "Station square"), fragment.parkingMarkers.values.mapNotNull { it.name }.sorted())
        assertEquals(1, fragment.viewModel.selectedIndex)
        // The map's texts are the served ones (LocalizationCollector), once the splash has loaded them.
        fun texts() = fragment.binding.run { listOf(howToRideText.text.toString(), qrScanText.text.toString()) }
        waitFor { texts()[0] == "How to ride" && texts()[1] != "qr.scan.text" }
        assertEquals(listOf("How to ride", "Scan the code on the vehicle"), texts())

        fragment.viewModel.isAutoRefreshing.value = false
        waitFor { fragment.parkingMarkers.isEmpty() }

        // Another fleet restarts the refresh, and the loaded list is stale for it: the map shows that fleet's vehicles.
        // Saved off the main thread while it runs: a DataStore edit runs its change in its caller's context, and one that
        // the map started on the main thread may be queued before this one.
        val saved = CoroutineScope(Dispatchers.IO).launch { app.observerProvider.get().saveUserFleetId(2) }
        waitFor { saved.isCompleted }
        fun vehicleIds() = map.markers.mapNotNull { (it.tagValue as? VehicleMarkerTag)?.vehicleId }
        waitFor { vehicleIds() == listOf(201) }
        assertEquals(listOf(201), vehicleIds())
        // The fleet step (ObserveAppPreferences) dropped the old fleet's parking places with its lists.
        waitFor { fragment.viewModel.parkingPlaces.value.isEmpty() }
        assertEquals(emptyList<Any>(), fragment.viewModel.parkingPlaces.value)
    }

    /** A tap on a vehicle's marker selects it, and the vehicle card shows the served vehicle with its price. */
    @Test
    fun aTapOnAVehicleOpensItsCard() {
        val (_, fragment, map) = openSharingMap("+15550405", "dev-0405")
        fun marker(id: Int) = map.markers.firstOrNull { (it.tagValue as? VehicleMarkerTag)?.vehicleId == id }
        waitFor { marker(101) != null }

        assertTrue(map.tap(marker(101)!!))
        fun text(id: Int) = fragment.vehicleCard()?.view?.findViewById<TextView>(id)?.text?.toString()
        waitFor { text(R.id.name) == "Scooter 101" }
        assertEquals(101, fragment.viewModel.selectedVehicleId.value)
        assertEquals("Scooter 101", text(R.id.name))
        assertEquals("90%", text(R.id.state))
        assertEquals(fragment.viewModel.selectedVehicle.value!!.priceInfo, text(R.id.pricing))
        // The card stands at the bottom of the map, the whole card shown.
        val drawn = fragment.requireView().windowBounds()
        fun shownCard() = fragment.vehicleCard()!!.binding.card.windowBounds()
        waitFor { !fragment.vehicleCard()!!.requireView().isLayoutRequested && shownCard().bottom in drawn.centerY()..drawn.bottom }
        assertTrue(shownCard().bottom in drawn.centerY()..drawn.bottom && shownCard().top > drawn.top)

        // Another marker rebinds the same card.
        assertTrue(map.tap(marker(103)!!))
        waitFor { text(R.id.name) == "Bike 103" }
        assertEquals("70%", text(R.id.state))
    }

    /**
     * From the card: its start button asks the vehicle's status, and the start of the ride opens for the vehicle;
     * a rider with no money and no card is sent to the payment methods, under the refusal's words.
     */
    @Test
    fun theCardsStartButtonOpensTheStartOfTheRide() {
        val (_, fragment, map) = openSharingMap("+15550406", "dev-0406")
        fun marker(id: Int) = map.markers.firstOrNull { (it.tagValue as? VehicleMarkerTag)?.vehicleId == id }
        waitFor { marker(101) != null }
        map.tap(marker(101)!!)
        waitFor { fragment.vehicleCard()?.view != null }
        val navigator = fragment.viewModel.navigator2
        fun entry() = runCatching { navigator.navController.currentBackStackEntry }.getOrNull()

        // An empty wallet and no card: the status answer asks for a payment method, whose screen opens under the refusal.
        fragment.vehicleCard()!!.requireView().findViewById<View>(R.id.startRide).performClick()
        val refusal = "Add a payment method or top up your wallet."
        waitFor { entry()?.destination?.route == "apiErrorRoute/{argumentPlaceholder}" && dialogShows(refusal) }
        assertTrue(latestDialog().shows(refusal))
        navigator.navController.popBackStack()
        assertEquals("paymentMethodRoute/{argumentPlaceholder}", entry()?.destination?.route)
        assertTrue(MediaFormats.urlDecode(entry()!!.arguments!!.getString("argumentPlaceholder")!!).contains("\"controlFlow\":\"SHARING\""))
        navigator.navController.popBackStack()

        // A rider who can pay (the wallet topped up through the app's own payment API) may start.
        started.topUp(2000)
        // The button takes a second click once the first one's action has ended and 200 ms have passed.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        fragment.vehicleCard()!!.requireView().findViewById<View>(R.id.startRide).performClick()
        waitFor { entry()?.destination?.route == "startRideRoute/{argumentPlaceholder}" }
        assertEquals("startRideRoute/{argumentPlaceholder}", entry()?.destination?.route)
        assertTrue(entry()!!.arguments!!.getString("argumentPlaceholder")!!.contains("101"))
    }

    /** The stations: the served station shows as a marker with its free slots, and its tap opens the station sheet for it. */
    @Test
    fun aTapOnAStationOpensItsSheet() {
        val (_, fragment, map) = openSharingMap("+15550407", "dev-0407")
        fun station() = map.markers.firstOrNull { it.tagValue is BadgeTag }
        waitFor { station() != null }
        assertEquals(listOf(501), fragment.stationMarkers.values.toList())
        assertEquals(LatLng(52.53, 13.4), station()!!.position)

        assertTrue(map.tap(station()!!))
        val navHost = fragment.requireParentFragment().requireParentFragment() as NavHostFragment
        fun sheet() = navHost.childFragmentManager.fragments.filterIsInstance<StationInfoDialog>().firstOrNull()
        waitFor { sheet()?.view != null }
        assertEquals(R.id.stationInfoDialog, navHost.navController.currentDestination?.id)
        assertEquals(501, sheet()!!.requireArguments().getInt("stationId"))
        // The filter's station switch takes the stations off the map.
        fragment.viewModel.isLoading.value = false
        waitFor { fragment.stationMarkers.isEmpty() }
        assertEquals(emptyList<Int>(), fragment.stationMarkers.values.toList())
    }

    /**
     * The location steps: the rider's location coming in while the vehicle list is stale asks for a reload, which the
     * next location event runs (once); the first availability is handled once; a fresh list asks for nothing.
     */
    @Test
    fun aLocationComingInWhileTheVehiclesAreStaleAsksForOneReload() {
        val (_, fragment, map) = openSharingMap("+15550408", "dev-0408")
        waitFor { map.markers.any { it.tagValue is VehicleMarkerTag } }
        val viewModel = fragment.viewModel
        waitFor { viewModel.lastSuccessfulVehicleUpdate.timestamp > 0 }
        val loaded = viewModel.lastSuccessfulVehicleUpdate
        var handled = 0
        viewModel.lastSuccessfulVehicleUpdate = SharingMapViewModel.LastSuccessfulVehicleUpdate()
        runBlocking { LocationAvailabilityCollector(viewModel) { handled++ }.emit(true) }
        assertTrue(viewModel.vehiclesUpdateRequested)
        assertEquals(1, handled)

        // The next location event takes the request (LocationEventObserver, started with the map).
        viewModel.locationObserver.paused = true
        viewModel.locationObserver.updateLocation(Location("gps").apply { latitude = 52.53; longitude = 13.4 }, false)
        waitFor { !viewModel.vehiclesUpdateRequested }

        viewModel.lastSuccessfulVehicleUpdate = loaded.copy(timestamp = System.currentTimeMillis())
        runBlocking { LocationAvailabilityCollector(viewModel) { handled++ }.emit(true) }
        assertFalse(viewModel.vehiclesUpdateRequested)
        assertEquals(1, handled)
    }

    /**
     * The map's layout steps: the served settings show the scan button with the served scan text and the two side cards
     * (no bottom panel), and the action card's icon for another vehicle while fewer vehicles are picked than riders; the
     * frame's flow list (the bottom navigation) lies over the map's bottom, whose height the frame hands on: the scan
     * button, its label and the space keep above it and the guideline leaves the inset; without it they drop.
     */
    @OptIn(ExperimentalComposeUiApi::class) // the frame's layer laid out as a device's frame draws it
    // A phone's height: on Robolectric's 470dp screen, below the location card, the rows lifted above the flow list
    // reach the right column's buttons.
    @Config(qualifiers = "h640dp")
    @Test
    fun theSettingsLayOutTheMapsPanels() {
        // The map reads its scan text once, as it lays itself out, while the splash may still load the texts: they are
        // stored before the start, as a rider who has opened the app before has them.
        val (_, fragment, _) = openSharingMap("+15550461", "dev-0461") {
            runBlocking { started.component.analyticsProvider.get().observeLocalization().first() }
        }
        val binding = fragment.binding
        // The scan button shows while the rider holds no vehicle; its text comes with the settings' layout step.
        waitFor { binding.scanButton.visibility == View.VISIBLE && binding.scanButtonText.text.isNotEmpty() }
        assertEquals("Scan the code on the vehicle", binding.scanButtonText.text.toString())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
            listOf(binding.primaryCard, binding.secondaryCard, binding.bottomPanel, binding.actionCard).map { it.visibility })
        waitFor { binding.iconImage.visibility == View.VISIBLE }
        // Nothing covers another: the frame's Menu button over the map, and the map's buttons and panels.
        val layer = fragment.requireParentFragment().requireView().findViewById<View>(R.id.mapComposeView).composeRoot()!!
        // (the frame's location card too, which shows while the app may not use the location)
        val location = fragment.requireParentFragment().requireView().findViewById<View>(R.id.okButton)
        val context = fragment.requireContext()
        fun params(view: View) = view.layoutParams as ConstraintLayout.LayoutParams
        // (the frame's flow list too: the map keeps its buttons above it by the list's height, which the frame hands on)
        waitFor { layer.measureAndLayoutForTest(); fragment.viewModel.loadingCount.value > 0 && params(binding.bottomNavigationSpace).height > 1 &&
            !fragment.requireView().isLayoutRequested && binding.howToRideText.text.isNotEmpty() }
        val flows = Rect(layer.windowBounds("Scooters")).apply { union(layer.windowBounds("Taxi")) }
        assertTrue(binding.scanButtonText.isShown && binding.scanButton.windowBounds().bottom <= flows.top)
        assertEquals(emptyList<String>(), overlaps(mapOf("Menu" to layer.windowBounds("Menu"), "flows" to flows), fragment.drawnOnHome() + ("location" to location)))
        assertEquals(dpToPx(34f, context).toInt(), params(binding.scanButton).bottomMargin)
        assertEquals(fragment.viewModel.loadingCount.value + dpToPx(34f, context).toInt(), params(binding.bottomNavigationSpace).height)
        assertEquals(0, params(binding.guidelines).guideEnd)
        fragment.viewModel.selectedVehicleNames.value = listOf(101)
        waitFor { binding.iconImage.visibility == View.INVISIBLE }

        fragment.viewModel.navigationBarInset.value = 48
        fragment.mapViewModel.isBottomNavigationViewVisible.value = false
        waitFor { params(binding.scanButton).bottomMargin == dpToPx(10f, context).toInt() }
        assertEquals(1, params(binding.bottomNavigationSpace).height)
        assertEquals(48, params(binding.guidelines).guideEnd)
    }

    /**
     * homeRoute's results on the map (NavigationResultObserver2): a started ride comes onto the map, selected, with its
     * card and its add-ons; an add-on switched on its sheet is kept; its end takes it off the rider's rides, clears the
     * selection and hides the card.
     */
    @Test
    fun aStartedRideComesOntoTheMapWithItsCardAndItsEndHidesIt() {
        val (_, fragment, map) = openSharingMap("+15550409", "dev-0409")
        val app = started.component
        val viewModel = fragment.viewModel
        viewModel.waitForStartLoads { map.markers.any { (it.tagValue as? VehicleMarkerTag)?.vehicleId == 102 } }
        val home = viewModel.navigator2.navController.getBackStackEntry("homeRoute").savedStateHandle
        started.topUp(2000)
        runBlocking { app.paymentProvider.get().startManualRide(102, null, null, listOf(1)) }
        // The stand-in is the class's: the ride ends even where a check fails, so that the class's later tests find 102 free.
        try {
            // As the start of the ride hands it back (StartRideSuccessHandler).
            home["StartRideNavigationResultSuccess"] = StartRideResultSuccess(102, "SHARING")
            waitFor { viewModel.selectedVehicleNames.value == listOf(102) && viewModel.selectedVehicle.value?.isActiveRide == true && fragment.vehicleCard()?.view != null }
            assertEquals(listOf(102), viewModel.selectedVehicleNames.value)
            assertEquals(102, viewModel.selectedVehicleId.value)
            waitFor { fragment.vehicleCard()!!.binding.name.text.toString() == "Scooter 102" }
            assertEquals(0f, fragment.vehicleCard()!!.binding.root.translationY)
            // The ride's add-on shows switched on (SelectedVehicleObserver), and so does one that the add-on sheet switches on.
            waitFor { fragment.vehicleCard()!!.addonListAdapter.enabledIds == listOf(1) }
            home["AddonInfoNavigationCheckChangeResult"] = AddonCheckChangeResult(2, 1, true)
            waitFor { fragment.vehicleCard()!!.addonListAdapter.enabledIds.sorted() == listOf(1, 2) }
            assertEquals(setOf(1 to 1, 2 to 1), viewModel.addonSelections.value)
        } finally {
            runBlocking { app.paymentProvider.get().endRide(null, null, 0, 102) }
        }
        home["EndRideNavigationResult"] = EndRideResult(102, "SHARING")
        waitFor { viewModel.selectedVehicleId.value == null && fragment.vehicleCard()!!.binding.root.translationY > 0f }
        assertEquals(emptyList<Int>(), viewModel.selectedVehicleNames.value)
        assertEquals(1, viewModel.passengerCount.value)
        // The reloaded vehicles show 102 free again.
        waitFor { viewModel.vehicles.value.any { it.id == 102 && !it.isActiveRide } }
    }
}

/** The sharing map's buttons and panels, which nothing is to cover (where they show). */
internal fun SharingMapFragment.drawnOnHome(): Map<String, View> = binding.run {
    mapOf("header" to topBar, "scan icon" to qrCodeScanResultIcon, "filter" to filterButtonRight, "centre-me" to centerMe,
        "scan" to scanButton, "action" to actionCard, "bottom filter" to filterButtonBottom, "bottom centre-me" to centerMeSlide,
        "how to ride" to howItWorksCard, "primary" to primaryCard, "secondary" to secondaryCard, "panel" to bottomPanel)
}
