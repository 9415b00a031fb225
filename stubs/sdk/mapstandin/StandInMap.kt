package mapstandin

import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzam
import com.google.android.gms.internal.maps.zzap
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Proxy

/**
 * Stand-in for the Google Maps renderer: play-services-maps draws through a Play services module that
 * this machine has not, so its GoogleMap gets no delegate. This plain fragment hands the library's own
 * GoogleMap, Marker, BitmapDescriptor and CameraUpdate classes a delegate that keeps what the code sets
 * (markers with their position, icon, tag and visibility; polygons; lines; padding; the camera) in memory and
 * draws nothing; once a camera move has settled, it calls the camera-idle listener, as the map does. Its
 * projection puts the camera's target at the centre of a phone-sized screen (Web Mercator).
 */
class StandInMapFragment : Fragment() {
    val map: StandInMap by lazy { StandInMap() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    /** As SupportMapFragment.getMapAsync: the map is ready at once. */
    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map.googleMap)
}

/** The in-memory map behind one GoogleMap. */
class StandInMap {
    /** A marker the code added and has not removed. */
    class MarkerState(options: MarkerOptions) {
        var position: LatLng = options.position
        var icon: IObjectWrapper? = options.icon?.zza()
        var tag: IObjectWrapper? = null
        var visible = options.isVisible
        var zIndex = options.zIndex
        val tagValue: Any? get() = tag?.let { ObjectWrapper.unwrap<Any?>(it) }
        /** The library's delegate of this marker, which a tap hands to the click listener. */
        var delegate: zzah? = null
    }

    val markers = mutableListOf<MarkerState>()
    /** The polygons the code added and has not removed, as it gave them. */
    val polygons = mutableListOf<PolygonOptions>()
    /** The lines (a taxi route) the code added and has not removed, as it gave them. */
    val polylines = mutableListOf<PolylineOptions>()
    var padding = listOf(0, 0, 0, 0)
    var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)

    val googleMap: GoogleMap by lazy {
        installFactories()
        GoogleMap(delegate(IGoogleMapDelegate::class.java) { self, name, args ->
            when (name) {
                "addMarker" -> MarkerState(args[0] as MarkerOptions).let { state -> markers += state; marker(state).also { state.delegate = it } }
                "addPolygon" -> polygon(args[0] as PolygonOptions)
                "addPolyline" -> polyline(args[0] as PolylineOptions)
                "clear" -> { markers.clear(); polygons.clear(); polylines.clear(); null }
                "setPadding" -> { padding = args.map { it as Int }; null }
                "getCameraPosition" -> camera
                "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
                    move(ObjectWrapper.unwrap(args[0] as IObjectWrapper)); settle(); null
                }
                "setOnCameraIdleListener" -> { idleListener = args[0] as com.google.android.gms.maps.internal.zzp?; null }
                "getUiSettings" -> delegate(com.google.android.gms.maps.internal.IUiSettingsDelegate::class.java) { _, _, _ -> null }
                "setMapStyle" -> true
                "setOnMarkerClickListener" -> { markerClickListener = args[0] as com.google.android.gms.maps.internal.zzav?; null }
                "getMaxZoomLevel" -> 21f
                "getProjection" -> projection()
                else -> self
            }
        })
    }

    private fun move(update: Any?) {
        camera = when (update) {
            is CameraPosition -> update
            is LatLng -> CameraPosition(update, camera.zoom, 0f, 0f)
            is LatLngBounds -> CameraPosition(update.center, camera.zoom, 0f, 0f)
            is Pair<*, *> -> CameraPosition(update.first as LatLng, update.second as Float, 0f, 0f)
            is Float -> CameraPosition(camera.target, update, 0f, 0f)
            else -> camera
        }
    }

    /** The map's camera-idle listener (GoogleMap.setOnCameraIdleListener), as the library hands it on. */
    private var idleListener: com.google.android.gms.maps.internal.zzp? = null

    /** As the map does once a camera move has settled: the idle listener set then hears it, on the main thread. */
    private fun settle() = Handler(Looper.getMainLooper()).post { idleListener?.zzb() }

    private fun polygon(options: PolygonOptions): zzam {
        polygons += options
        return delegate(zzam::class.java) { self, name, _ -> if (name == "zzo") polygons.remove(options) else self }
    }

    private fun polyline(options: PolylineOptions): zzap {
        polylines += options
        return delegate(zzap::class.java) { self, name, _ -> if (name == "zzp") polylines.remove(options) else self }
    }

    /** The screen the map projects onto, in pixels: a phone's map view. */
    val screenWidth = 1080
    val screenHeight = 1920

    /** The world's width in pixels at the camera's zoom (Web Mercator, 256 pixels at zoom 0). */
    private fun worldSize() = 256.0 * Math.pow(2.0, camera.zoom.toDouble())

    private fun world(point: LatLng): Pair<Double, Double> {
        val sin = Math.sin(Math.toRadians(point.latitude))
        return (point.longitude + 180) / 360 * worldSize() to (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize()
    }

    /** The point's place on the screen, the camera's target at the screen's centre. */
    fun toScreen(point: LatLng): Point {
        val (centerX, centerY) = world(camera.target)
        val (x, y) = world(point)
        return Point(Math.round(x - centerX + screenWidth / 2.0).toInt(), Math.round(y - centerY + screenHeight / 2.0).toInt())
    }

    /** The point on the map under the screen's pixel. */
    fun fromScreen(x: Int, y: Int): LatLng {
        val (centerX, centerY) = world(camera.target)
        val worldX = centerX + x - screenWidth / 2.0
        val worldY = centerY + y - screenHeight / 2.0
        val n = Math.PI - 2 * Math.PI * worldY / worldSize()
        return LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), worldX / worldSize() * 360 - 180)
    }

    private fun projection(): IProjectionDelegate = delegate(IProjectionDelegate::class.java) { self, name, args ->
        when (name) {
            "toScreenLocation" -> ObjectWrapper.wrap(toScreen(args[0] as LatLng))
            "fromScreenLocation" -> ObjectWrapper.unwrap<Point>(args[0] as IObjectWrapper).let { fromScreen(it.x, it.y) }
            "getVisibleRegion" -> {
                val nearLeft = fromScreen(0, screenHeight)
                val farRight = fromScreen(screenWidth, 0)
                VisibleRegion(nearLeft, fromScreen(screenWidth, screenHeight), fromScreen(0, 0), farRight, LatLngBounds(nearLeft, farRight))
            }
            else -> self
        }
    }

    /** The map's marker click listener (GoogleMap.setOnMarkerClickListener), as the library hands it on. */
    private var markerClickListener: com.google.android.gms.maps.internal.zzav? = null

    /** A tap on the marker: the click listener's answer, false when there is none. */
    fun tap(marker: MarkerState): Boolean = markerClickListener?.zzb(marker.delegate) ?: false

    private fun marker(state: MarkerState): zzah = delegate(zzah::class.java) { self, name, args ->
        when (name) {
            "zzj" -> state.position
            "zzw" -> { state.position = args[0] as LatLng; null }
            "zzt" -> { state.icon = args[0] as IObjectWrapper?; null }
            "zzi" -> state.tag
            "zzz" -> { state.tag = args[0] as IObjectWrapper?; null }
            "zzI" -> state.visible
            "zzB" -> { state.visible = args[0] as Boolean; null }
            "zzf" -> state.zIndex
            "zzC" -> { state.zIndex = args[0] as Float; null }
            "zzo" -> { markers.remove(state); null }
            "zzk" -> "m" + System.identityHashCode(state)
            "zzg" -> System.identityHashCode(self)
            "zzE" -> self === args[0]
            else -> self
        }
    }

    companion object {
        /** A proxy of [type] whose calls go to [handle]; an answer of the proxy itself means "the type's zero value". */
        fun <T> delegate(type: Class<T>, handle: (Any, String, List<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                val list = args?.toList() ?: emptyList()
                when (method.name) {
                    "equals" -> proxy === list[0]
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> "StandIn" + type.simpleName
                    "asBinder" -> null
                    else -> handle(proxy, method.name, list).let { if (it === proxy) zero(method.returnType) else it }
                }
            })

        private fun zero(type: Class<*>): Any? = when (type) {
            java.lang.Boolean.TYPE -> false
            java.lang.Integer.TYPE -> 0
            java.lang.Float.TYPE -> 0f
            java.lang.Long.TYPE -> 0L
            java.lang.Double.TYPE -> 0.0
            else -> null
        }

        /** As MapsInitializer does: the factories for icons and camera updates, which wrap their arguments. */
        fun installFactories() {
            BitmapDescriptorFactory.zza(delegate(zzi::class.java) { _, _, args -> ObjectWrapper.wrap<Any>(args.firstOrNull() ?: "default") })
            CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate::class.java) { _, name, args ->
                ObjectWrapper.wrap<Any>(
                    when (name) {
                        "newLatLngZoom" -> Pair(args[0], args[1])
                        "zoomTo" -> args[0]
                        else -> args.firstOrNull()
                    } ?: name,
                )
            })
        }
    }
}
