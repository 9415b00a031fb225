/*
 * Sets up the sharing map once both the settings and the map are ready. It waits for the first
 * non-null rider settings, then suspends until the map fragment hands over its GoogleMap. It draws
 * the location-dot bitmap in the settings' primary color, stores it in the fragment's markerIcon
 * and wires marker clicks. It then starts MarkerLayoutCoroutine in the caller's scope so the map
 * padding follows vehicle selection. Last, it gives the map to the fragment, ends the loading
 * state and starts the fragment's observers on its view lifecycle scope, so they stop with the
 * view.
 */
package sharing.map.coroutines

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import mapstandin.StandInMapFragment as SupportMapFragment
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import tormevan.app.data.app.RiderSettings
import util.collectWithLifecycle
import tormevan.core.extensions.dpToPx

/**
 * Every step reads the fragment's view model, UI state and view lifecycle. run must be called
 * while the fragment's view exists, since requireContext and viewLifecycleOwner throw otherwise.
 */
class InitMapCoroutine(private val fragment: SharingMapFragment, private val mapFragment: SupportMapFragment) {
    suspend fun run(scope: CoroutineScope) {
        val settingsFlow = fragment.viewModel.riderSettingsRepository.settings
        val settingsState = settingsFlow.filterNotNull()
        // Suspends until the settings flow yields a non-null value and takes only that first one,
        // so later settings changes neither redraw the marker nor restart anything here.
        val settings = settingsState.first()
        // Bridges the callback API to a coroutine: MapReadyCallback resumes this continuation with
        // the map. If the caller is cancelled first, run stops here and nothing after it runs.
        val googleMap = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync(MapReadyCallback(continuation))
        }
        val markerIcon = fragment.markerIcon
        val colorHex = settings.primaryColor
        // Location dot: shaded halo, colored ring and white center
        val radiusPx = dpToPx(17f, fragment.requireContext()).toInt()
        // The bitmap side is the radius value plus two, not twice the radius. For example, if
        // radiusPx is 51, the bitmap is 53 by 53, the center is 26.5 and the halo radius is 25.5.
        val diameter = radiusPx + 2
        val bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val centerX = canvas.width.toFloat() / 2.0f
        val cx = centerX
        val cy = cx
        val shadowRadius = cx - 1
        val shadowColor = "#525252"
        val parsedShadow = Color.parseColor(shadowColor)
        // The halo gradient runs from the parsed shadow color at the center to fully transparent
        // (0) at the halo edge, and CLAMP keeps it transparent beyond that. An alpha of 200 out of
        // 255 softens it further.
        val fillPaint = RadialGradient(cx, cy, shadowRadius, parsedShadow, 0, Shader.TileMode.CLAMP)
        val fillPaint2 = fillPaint
        val paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true
        paint.shader = fillPaint2
        paint.alpha = 200
        canvas.drawCircle(cx, cy, shadowRadius, paint)
        val borderFill = Paint()
        val colorStr = "#$colorHex"
        // primaryColor is expected without a leading #. parseColor throws IllegalArgumentException
        // on an invalid color string, which would end run before the map reaches the fragment.
        val pColor = Color.parseColor(colorStr)
        var pStyle = Paint.Style.FILL
        borderFill.color = pColor
        borderFill.style = pStyle
        borderFill.isDither = true
        borderFill.isAntiAlias = true
        val borderWidth = dpToPx(14f, fragment.requireContext()).toInt()
        val bcx = centerX
        val bcy = cx
        // The colored disc's radius is half the 14 dp pixel value, drawn over the halo around the
        // same center.
        val radius = borderWidth / 2f
        val borderFill2 = radius
        canvas.drawCircle(bcx, bcy, borderFill2, borderFill)
        val centerRadius = dpToPx(10.5f, fragment.requireContext()).toInt()
        val innerRadius = centerRadius / 2f
        // -1 is 0xFFFFFFFF, opaque white. The same fill paint is reused, so the white center keeps
        // anti-aliasing, and it is drawn last so it sits on top of the colored disc.
        borderFill.color = -1
        canvas.drawCircle(cx, cy, innerRadius, borderFill)
        val icon = BitmapDescriptorFactory.fromBitmap(bitmap)
        // Published before any observer starts, so anything reading markerIcon afterwards sees the
        // finished bitmap.
        markerIcon.value = icon
        googleMap.setOnMarkerClickListener(fragment::onMarkerClick)
        // Launched in the caller's scope rather than the view lifecycle scope, so its padding
        // collection lasts as long as that scope does.
        scope.launch {
            MarkerLayoutCoroutine(fragment, googleMap, settings).run()
        }
        // Set before any of the coroutines below are launched, so the fragment already holds the
        // map when they start.
        fragment.googleMap = googleMap
        fragment.setMapLoading(false)
        val lifecycleOwner = fragment.viewLifecycleOwner
        var lifecycleScope = lifecycleOwner.lifecycleScope
        val uiState = fragment.uiState
        val centerMeSlideState = uiState.centerMeSlideState
        // Each UI state flow is paired with its own handler through collectWithLifecycle on the
        // view lifecycle scope. The next three blocks follow the same pattern.
        collectWithLifecycle(centerMeSlideState, lifecycleScope, CenterMeFragmentCoroutine(fragment))
        val lifecycleOwner2 = fragment.viewLifecycleOwner
        var lifecycleScope2 = lifecycleOwner2.lifecycleScope
        val uiState2 = fragment.uiState
        val centerMeFragmentState = uiState2.centerMeFragmentState
        var centerMeFragment = CenterMeFragmentStateCoroutine(fragment)
        collectWithLifecycle(centerMeFragmentState, lifecycleScope2, centerMeFragment)
        val lifecycleOwner3 = fragment.viewLifecycleOwner
        var lifecycleScope3 = lifecycleOwner3.lifecycleScope
        val uiState3 = fragment.uiState
        val centerMeState = uiState3.centerMeState
        var filterButtonBottomCoroutine = CenterMeStateCoroutine(fragment)
        collectWithLifecycle(centerMeState, lifecycleScope3, filterButtonBottomCoroutine)
        val lifecycleOwner4 = fragment.viewLifecycleOwner
        var lifecycleScope4 = lifecycleOwner4.lifecycleScope
        val uiState4 = fragment.uiState
        val filterButtonRightState = uiState4.filterButtonRightState
        var filterButtonRightCoroutine = FilterButtonBottomCoroutine(fragment)
        collectWithLifecycle(filterButtonRightState, lifecycleScope4, filterButtonRightCoroutine)
        val lifecycleOwner5 = fragment.viewLifecycleOwner
        val lifecycleScope5 = lifecycleOwner5.lifecycleScope
        // From here on, each coroutine is a plain launch on the view lifecycle scope; they run
        // concurrently and are cancelled together when the view is destroyed.
        lifecycleScope5.launch { FilterButtonRightCoroutine(fragment).run() }
        val lifecycleOwner6 = fragment.viewLifecycleOwner
        val lifecycleScope6 = lifecycleOwner6.lifecycleScope
        val lifecycleOwner7 = fragment.viewLifecycleOwner
        val lifecycleScope7 = lifecycleOwner7.lifecycleScope
        lifecycleScope7.launch { fragment.observeZones() }
        // The zones open now are worked out again at each zone change time, however the zones came.
        lifecycleScope7.launch { observeZoneUpdate(fragment.viewModel, this) }
        val lifecycleOwner8 = fragment.viewLifecycleOwner
        val lifecycleScope8 = lifecycleOwner8.lifecycleScope
        lifecycleScope8.launch { fragment.ObserveStationsJob() }
        val lifecycleOwner9 = fragment.viewLifecycleOwner
        val lifecycleScope9 = lifecycleOwner9.lifecycleScope
        lifecycleScope9.launch { VehicleTypesObserverCoroutine(fragment).run() }
        val viewModel = fragment.viewModel
        val lifecycleOwner11 = fragment.viewLifecycleOwner
        val lifecycleScope11 = lifecycleOwner11.lifecycleScope
        val obj = FragmentRefresher(fragment)
        lifecycleScope11.launch { LocationEventObserver(viewModel, obj)() }
        val viewModel2 = fragment.viewModel
        val lifecycleOwner12 = fragment.viewLifecycleOwner
        val lifecycleScope12 = lifecycleOwner12.lifecycleScope
        val obj2 = ObserveLocationAvailabilityCoroutine(fragment, null)
        @Suppress("UNCHECKED_CAST")
        lifecycleScope12.launch { viewModel2.ObserveLocationAvailabilityJob(obj2 as suspend () -> Unit) }
        val lifecycleOwner13 = fragment.viewLifecycleOwner
        val lifecycleScope13 = lifecycleOwner13.lifecycleScope
        val lifecycleOwner14 = fragment.viewLifecycleOwner
        val lifecycleScope14 = lifecycleOwner14.lifecycleScope
        lifecycleScope14.launch { fragment.observeVehicles() }
        val lifecycleOwner15 = fragment.viewLifecycleOwner
        val lifecycleScope15 = lifecycleOwner15.lifecycleScope
        lifecycleScope15.launch { fragment.ObserveSelectedVehicleTypes() }
        val lifecycleOwner16 = fragment.viewLifecycleOwner
        val lifecycleScope16 = lifecycleOwner16.lifecycleScope
        lifecycleScope16.launch { VehicleRefreshScope(fragment).refreshVehiclesPeriodically() }
        val lifecycleOwner17 = fragment.viewLifecycleOwner
        val lifecycleScope17 = lifecycleOwner17.lifecycleScope
        lifecycleScope17.launch { VehicleDeepLinkCoroutine(fragment).run() }
    }
    /**
     * Sets the bottom padding on each emission. A non-null selected vehicle uses
     * paddingWithVehicle; otherwise, more than one vehicle type in settings uses
     * paddingMultipleVehicles, else defaultPadding. Left and right both get the horizontal
     * padding.
     */
    class MarkerIconCollector(private val map: GoogleMap, private val horizontalPadding: Int, private val topPadding: Int, private val paddingWithVehicle: Int, private val settings: RiderSettings, private val paddingMultipleVehicles: Int, private val defaultPadding: Int) : FlowCollector<Int?> {
        override suspend fun emit(value: Int?) {
            val padding = if (value != null) paddingWithVehicle else if (settings.vehicleTypes.size > 1) paddingMultipleVehicles else defaultPadding
            map.setPadding(horizontalPadding, topPadding, horizontalPadding, padding)
        }
    }
    class MapReadyCallback(private val continuation: CancellableContinuation<GoogleMap>) : OnMapReadyCallback {
        override fun onMapReady(value: GoogleMap) {
            // Resumes the suspended run with the map. It must fire only once, because a second
            // resume on the same continuation throws.
            continuation.resume(value)
        }
    }
    class MarkerLayoutCoroutine(private val fragment: SharingMapFragment, private val map: GoogleMap, private val settings: RiderSettings) {
        suspend fun run() {
            val topPadding = 84f
            val context = fragment.requireContext()
            val topPaddingPx = dpToPx(topPadding, context).toInt()
            val horizontalPadding = 8f
            val horizontalPaddingPx = dpToPx(horizontalPadding, context).toInt()
            // Read once, so all three paddings stay fixed for this collection. For example, if
            // this value is 10 and dpToPx gives 570 for 190 dp and 240 for 80 dp, the paddings are
            // 580, 250 and 10.
            val rangeRadius = fragment.viewModel.loadingCount.value
            val vehiclePadding = 190f
            val vehiclePaddingPx = dpToPx(vehiclePadding, context).toInt()
            val paddingWithVehicle = rangeRadius + vehiclePaddingPx
            val multipleVehiclesPadding = 80f
            val multipleVehiclesPaddingPx = dpToPx(multipleVehiclesPadding, context).toInt()
            val paddingMultipleVehicles = rangeRadius + multipleVehiclesPaddingPx
            // Keyed on whether the id is null, so the collector runs only when a selection appears
            // or disappears. Going from vehicle 5 to vehicle 7 emits nothing, since both keys are
            // false.
            val distinctFlow = fragment.viewModel.selectedVehicleId.distinctUntilChangedBy(NullIntPredicate)
            distinctFlow.collect(MarkerIconCollector(map, horizontalPaddingPx, topPaddingPx, paddingWithVehicle, settings, paddingMultipleVehicles, rangeRadius))
        }
        /**
         * Maps null to true and any id to false; it serves only as the change key above.
         */
        object NullIntPredicate : Function1<Int?, Boolean> {
            override fun invoke(value: Int?): Boolean {
                return when {
                    value == null -> true
                    else -> false
                }
            }
        }
    }
}
