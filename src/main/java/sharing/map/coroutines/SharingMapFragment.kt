package sharing.map.coroutines

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.map.BadgeTag
import app.ui.extensions.setOnClickListenerWithDelayForSecondClick
import app.ui.binding.FragmentSharingMapBinding
import app.vehicle.marker.addVehicleMarker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import dunaroll.app.R
import extensions.setOnDelayedClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import mapstandin.StandInMapFragment
import kotlin.reflect.KProperty
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.vehicle.Station
import tormevan.app.data.vehicle.Vehicle
import tormevan.core.extensions.dpToPx
import tormevan.app.features.sharing.map.SharingMapViewModel
import vehiclemarker.VehicleMarkerTag
import tormevan.app.features.sharing.map.SharingVehicleCardFragment
import tormevan.app.features.map.MapFragment
import tormevan.app.features.map.MapViewModel

/**
 * The sharing map screen. No file of it is in the tree: written from its callers in this package,
 * with only the members that they call. Its view model is SharingMapViewModel under the name the
 * callers read (viewModel), so its base is a plain Fragment rather than BaseFragment2, whose
 * viewModel is the activity's MainViewModel. It stands in the map frame's controlFlow container.
 */
class SharingMapFragment : HiltDaggerFragment() {

    /** Shared over the map's graph (navigationDrawerFragment) with its dialogs: the filter's choices reach the map. */
    val viewModel: SharingMapViewModel by navGraphViewModels(R.id.navigationDrawerFragment) { defaultViewModelProviderFactory }

    val sharingViewModel: SharingMapViewModel get() = viewModel

    /** Bound to the current view on every read, so it follows the view's lifecycle. */
    val binding: FragmentSharingMapBinding get() = FragmentSharingMapBinding.bind(requireView())

    var googleMap: GoogleMap? = null

    /** The small icon markers switch to in label mode; set once the map is ready. */
    val markerIcon = MutableStateFlow<BitmapDescriptor?>(null)

    /** The vehicle markers on the map and the vehicle each shows. */
    val vehicleMarkers = LinkedHashMap<Marker, Vehicle>()

    var showLabels = false
    var isPaused = false
    var vehicleJob: Job? = null
    val mapLoading = MutableStateFlow(true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sharing_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = childFragmentManager.findFragmentById(R.id.sharingMap) as StandInMapFragment
        viewLifecycleOwner.lifecycleScope.launch {
            // The map's start: its icon, listeners, buttons and the steps that show the vehicles and zones.
            InitMapCoroutine(this@SharingMapFragment, mapFragment).run(this)
            // What InitMapCoroutine does not start: the parking places, and the zones and parking places reloaded at each zone change.
            launch { ParkingPlacesObserver(this@SharingMapFragment) }
            initHeader()
            refresh(this@SharingMapFragment)
        }
        observeAppPreferences()
        initLayout()
        initHowRide()
        initCenterMeSlide()
        initScanButton()
        // The map's texts follow the app's language.
        viewLifecycleOwner.lifecycleScope.launch { LocalizationCollector(this@SharingMapFragment).run() }
        // A code scanned or typed on scanCodeRoute selects its vehicle and moves the camera to it.
        viewLifecycleOwner.lifecycleScope.launch { QrCodeBackStackObserver(this@SharingMapFragment).observe() }
        observeSelectionAndResults()
        // The view model's navigation (the filter buttons open the filter dialog through it).
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigationFlow.collect { (directions, options) -> findNavController().navigate(directions, options) }
        }
    }

    /** The buttons' states that InitMapCoroutine collects, over the current view. */
    val uiState: SharingMapUiState get() = SharingMapUiState(this)

    /** Centre-me mode: while on, the camera follows the rider. */
    fun setCenterMeMode(on: Boolean) {
        viewModel.isFollowingUser.value = on
    }

    /**
     * A tap on a vehicle's marker selects it, and the card shows it; a tap on a station's marker opens the station
     * sheet for that station (the map's marker click listener).
     */
    fun onMarkerClick(marker: Marker): Boolean {
        stationMarkers[marker]?.let { stationId ->
            findNavController().navigate(R.id.action_navigationDrawerFragment_to_stationInfoDialog, bundleOf("stationId" to stationId))
            return true
        }
        return (marker.tag as? VehicleMarkerTag)?.let { showVehicleCard(it.vehicleId) } != null
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onPause() {
        isPaused = true
        super.onPause()
    }

    /** The zone polygons on the map. */
    val zonePolygons = ArrayList<Polygon>()

    /** Draws the zones, each in its colour, over the ones drawn before. */
    fun updateZones(zones: List<ZoneEntity>) {
        val map = googleMap ?: return
        clearZones()
        zones.forEach { zone ->
            val color = Color.parseColor("#" + (zone.color ?: "21C378"))
            zonePolygons += map.addPolygon(
                PolygonOptions()
                    .addAll(zone.area.points.map { it.toLatLng() })
                    .strokeColor(color)
                    .fillColor(ColorUtils.setAlphaComponent(color, 60))
                    .zIndex(zone.priority.toFloat()),
            )
        }
    }

    fun clearZones() {
        zonePolygons.forEach { it.remove() }
        zonePolygons.clear()
    }

    fun setMapLoading(loading: Boolean) {
        mapLoading.value = loading
    }

    suspend fun setVehicles(vehicles: List<Vehicle>) = AddVehiclesOnMapContinuation.addVehiclesOnMap(this, vehicles)

    /** The first vehicle list has come. */
    fun onVehiclesChanged() {
        viewModel.isFirstLoad.value = false
    }

    /** Adds the vehicle's marker with its icon (the small label icon in label mode); the selected one stands on top. */
    fun updateVehicleMarker(vehicle: Vehicle, isSelected: Boolean, showRates: Boolean) {
        val map = googleMap ?: return
        addVehicleMarker(requireContext(), vehicle) { drawable ->
            if (vehicleMarkers.values.any { it.id == vehicle.id }) return@addVehicleMarker
            val small = showRates && showLabels && !isSelected
            val icon = if (small) markerIcon.value else BitmapDescriptorFactory.fromBitmap(drawable.toBitmap())
            val marker = map.addMarker(
                MarkerOptions().position(vehicle.location.toLatLng()).icon(icon).zIndex(if (isSelected) 1f else 0f),
            ) ?: return@addVehicleMarker
            marker.tag = VehicleMarkerTag(vehicle.id, small)
            vehicleMarkers[marker] = vehicle
        }
    }

    /** Reloads a kept marker's icon when its battery or icons changed, or when it shows the small label icon. */
    fun startRefreshJob(marker: Marker, tag: VehicleMarkerTag, oldVehicle: Vehicle, newVehicle: Vehicle) {
        if (!tag.smallVehicleIcon && oldVehicle.batteryMode == newVehicle.batteryMode && oldVehicle.mapIcons == newVehicle.mapIcons) return
        addVehicleMarker(requireContext(), newVehicle) { drawable ->
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(drawable.toBitmap()))
            marker.tag = tag.copy(smallVehicleIcon = false)
        }
    }

    /** Metres from the location to the vehicle. */
    fun vehicleDistance(vehicle: Vehicle, location: Location): Float {
        val result = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, vehicle.location.latitude, vehicle.location.longitude, result)
        return result[0]
    }

    /** Puts the selected vehicle's marker on top of the others. */
    fun refreshMarkers() {
        val selectedId = viewModel.selectedVehicleId.value
        vehicleMarkers.forEach { (marker, vehicle) -> marker.zIndex = if (vehicle.id == selectedId) 1f else 0f }
    }

    /** Loads the vehicles again (VehiclesRefreshCoroutine's periodic refresh), with the rider's rides and reservation. */
    fun refreshVehicles() = getVehicles()

    /**
     * The map's vehicles refresh (GetVehiclesContinuation, in the view's scope): the vehicles, the rider's rides and
     * reservation; the first answer turns the centre-me mode off (HideVehiclesFragmentCoroutine). The step run after
     * each applied answer does nothing: GetVehiclesFragmentCoroutine, which asks again, would ask at once after every
     * answer, and the minute's refresh (VehiclesRefreshCoroutine) asks again already.
     */
    @Suppress("UNCHECKED_CAST")
    fun getVehicles() {
        viewModel.getVehicles(
            viewLifecycleOwner.lifecycleScope,
            {},
            {},
            HideVehiclesFragmentCoroutine(this, null) as suspend () -> Unit,
        )
    }

    /** The parking-place markers and the place each shows (ParkingPlacesObserver shows them while the filter's parking switch is on). */
    val parkingMarkers = LinkedHashMap<Marker, Vehicle>()

    /** Set to keep the parking places off the map whatever the filter says. */
    var parkingPlacesHidden = false

    fun showParkingPlaces(places: List<Vehicle>) {
        val map = googleMap ?: return
        clearParkingPlaces()
        places.forEach { place ->
            map.addMarker(
                MarkerOptions().position(place.location.toLatLng())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)),
            )?.let { parkingMarkers[it] = place }
        }
    }

    fun clearParkingPlaces() {
        parkingMarkers.keys.forEach { it.remove() }
        parkingMarkers.clear()
    }

    /** Puts the markers' order right after the parking places changed. */
    fun updateMapState() = refreshMarkers()

    /** Set by the location steps' start (ObserveLocationAvailabilityCoroutine) once the first location availability is handled. */
    var locationAvailable = true

    /** The station markers on the map and the id of the station each shows (StationMarkerCollector keeps them). */
    val stationMarkers = LinkedHashMap<Marker, Int>()

    /** The station markers wait for the map. */
    val stationsLoading: Boolean get() = googleMap == null

    /** Adds the station's marker: its free slots on the station icon, anchored at the icon's point. */
    fun addStationMarker(station: Station) {
        val map = googleMap ?: return
        val icon = createStationBitmap(requireContext(), station.availableSlots, station.totalSlots)
        val tag = BadgeTag(icon.width, icon.height, 17.5f.dpToPx(requireContext()) / icon.width to 1f)
        val marker = map.addMarker(
            MarkerOptions().position(station.coordinates.toLatLng()).icon(BitmapDescriptorFactory.fromBitmap(icon))
                .anchor(tag.anchor.first, tag.anchor.second),
        ) ?: return
        marker.tag = tag
        stationMarkers[marker] = station.id
    }

    /** Keeps the station markers under the vehicles' after they changed. */
    fun updateStationMarkers() {
        stationMarkers.keys.forEach { it.zIndex = -1f }
        refreshMarkers()
    }

    /**
     * Selects the vehicle and shows the vehicle card (SharingVehicleCardFragment) in cardContainer, once: added at
     * once, so that the selection's own call (the collector of selectedVehicleId) finds it.
     */
    fun showVehicleCard(vehicleId: Int) {
        viewModel.selectedVehicleId.value = vehicleId
        if (childFragmentManager.findFragmentById(R.id.cardContainer) == null) {
            // The card moves the container (FragmentStateGetter) by the height it shows.
            val card = SharingVehicleCardFragment().apply { viewProvider = { FragmentStateGetter(this@SharingMapFragment)() as View } }
            childFragmentManager.beginTransaction().add(R.id.cardContainer, card).commitNow()
        }
    }

    /** Selects the vehicle (a deep link's) and shows its card. */
    fun selectVehicle(vehicle: Vehicle) = showVehicleCard(vehicle.id)

    fun clearSelection() {
        viewModel.selectedVehicleId.value = null
    }

    /** A fleet change resets the map's lists and reloads the fleet's parking places (ObserveAppPreferences). */
    @Suppress("UNCHECKED_CAST")
    fun observeAppPreferences() {
        viewLifecycleOwner.lifecycleScope.launch(block = ObserveAppPreferencesCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        /** The fragment's delegated properties, which the decompiled steps read. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(SharingMapFragment::viewModel)

        /** Restarts the zone refresh of the map in the view's scope. */
        @JvmStatic
        fun refresh(fragment: SharingMapFragment) {
            fragment.sharingViewModel.startRefreshJob(fragment.viewLifecycleOwner.lifecycleScope)
        }

        /**
         * A station's icon: a pin 35 dp wide whose point is at its bottom centre, green while a slot is free and grey
         * when none is, with the free slots written on it.
         */
        @JvmStatic
        fun createStationBitmap(context: Context, availableSlots: Int, totalSlots: Int): Bitmap {
            val size = 35f.dpToPx(context).toInt()
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = if (availableSlots > 0 && totalSlots > 0) Color.parseColor("#21C378") else Color.GRAY
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
            paint.color = Color.WHITE
            paint.textSize = size / 2f
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(availableSlots.toString(), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint)
            return bitmap
        }

        /** The header as it is with no reservation: hidden, with no text, icon or tap. */
        @JvmStatic
        fun resetTopBar(fragment: SharingMapFragment) {
            val binding = fragment.binding
            binding.topBar.setOnClickListener(null)
            binding.topBar.setBackgroundColor(Color.TRANSPARENT)
            binding.topBarText.text = null
            binding.topBarText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.topBar.visibility = View.GONE
        }

        @JvmStatic
        fun getVehicleDistance(fragment: SharingMapFragment, vehicle: Vehicle, location: Location): Float =
            fragment.vehicleDistance(vehicle, location)
    }

    /** Shows a loaded drawable as the marker's icon (MarkerIconCallback, and under the name applyDrawable DrawableLoadedAction and DrawableUpdateAction). */
    fun setMarkerIcon(marker: Marker, drawable: android.graphics.drawable.Drawable) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(drawable.toBitmap()))
    }

    fun applyDrawable(target: Marker, drawable: android.graphics.drawable.Drawable) = setMarkerIcon(target, drawable)

    /**
     * The header's steps, which the map's start (InitMapCoroutine) does not run: the reservation's countdown, whose tap
     * asks to cancel it (ReservationTimerLoop), and the header shown while it runs (HeaderVisibilityCollector).
     */
    fun initHeader() {
        viewLifecycleOwner.lifecycleScope.launch { ReservationTimerLoop(this@SharingMapFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { HeaderVisibilityCollector(this@SharingMapFragment).run() }
    }

    /** The "How to ride" card opens the sharing tutorial (HowRideCoroutine: tutorialRoute). */
    fun initHowRide() = binding.howItWorksCard.setOnDelayedClickListener(viewLifecycleOwner.lifecycleScope, HowRideCoroutine(this, null))

    /** The centre-me button beside the bottom filter button switches centre-me on, as the right one does (CenterMeSlideCoroutine). */
    fun initCenterMeSlide() = binding.centerMeSlide.setOnDelayedClickListener(viewLifecycleOwner.lifecycleScope, CenterMeSlideCoroutine(this, null))

    /** The scan button opens the code scanner as the button opens it (scanCodeRoute with isFromScanButton). */
    fun initScanButton() = binding.scanButton.setOnClickListenerWithDelayForSecondClick(viewLifecycleOwner.lifecycleScope) { viewModel.openQrScanner(true) }

    /** The map frame's view model: MapFragment's, in whose control-flow container this fragment stands. */
    val mapViewModel: MapViewModel get() = (requireParentFragment() as MapFragment).viewModel

    /**
     * The map's layout steps: the panels styled and shown by the settings (ApplyStylingContinuation), kept above the
     * bottom navigation (ObserveBottomNavVisibilityContinuation) and the navigation bar, whose inset the view's insets
     * give (SystemBarsGuidelineCoroutine), the header below the status bar as the frame's Menu button, and the action card's icon for another vehicle (ObserveMaxRidesContinuation).
     */
    fun initLayout() {
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, insets ->
            viewModel.navigationBarInset.value = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.topInset.setGuidelineBegin(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { ApplyStylingContinuation(binding) }
        scope.launch { ObserveBottomNavVisibilityContinuation() }
        scope.launch { SystemBarsGuidelineCoroutine(this@SharingMapFragment, binding).run() }
        scope.launch { ObserveMaxRidesContinuation.observeMaxRides(this@SharingMapFragment) }
        scope.launch { ObserveActiveVehicleIdsContinuation() }
    }

    /**
     * homeRoute's results (a ride started or ended, an add-on switched, the insufficient-funds screen left:
     * NavigationResultObserver), the rider's changes (UserObserver), and the card opened for a vehicle selected in any
     * way (a scan, a started ride, a deep link, a marker), which then shows and hides with the selection.
     */
    fun observeSelectionAndResults() {
        viewLifecycleOwner.lifecycleScope.launch { NavigationResultObserver(this@SharingMapFragment) }
        viewLifecycleOwner.lifecycleScope.launch { UserObserver(this@SharingMapFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.selectedVehicleId.filterNotNull().collect { showVehicleCard(it) } }
    }

    /** The rider changed (UserObserver): the map loads the vehicles again, with the rider's rides and reservation. */
    fun onUserChanged() = getVehicles()

    /**
     * The zones' drawing under the names the vehicle-type step (VehicleTypesObserverCoroutine) uses: it draws the zones
     * again when the fleet's vehicle types change, as ZonesCollector does for each zone list, and clears them while the
     * map is paused.
     */
    val isAutoRefreshing: Boolean get() = isPaused

    fun resetVehicleTypes() = clearZones()

    fun showVehicleTypes(zones: List<ZoneEntity>) = updateZones(zones)
}
