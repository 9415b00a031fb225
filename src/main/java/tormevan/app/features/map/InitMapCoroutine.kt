/*
 * Waits for the SupportMapFragment to hand over its GoogleMap, turning the callback into a suspend
 * result, then configures that map, stores it in googleMap and selectedFlow, and starts location
 * observation. A coroutine in the view lifecycle scope hands each azimuth from
 * rotationSensorObserver to locationMarker while a marker exists. Touches on mapTouchArea go to an
 * IndexedTouchListener, and a permission check is launched only when
 * getBelmeTraFragment().locationMode equals 3.
 */
package tormevan.app.features.map

import android.os.RemoteException
import androidx.lifecycle.lifecycleScope
import callbacks.IndexedCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import handlers.IndexedHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import touch.IndexedTouchListener
import kotlin.coroutines.resume

internal suspend fun MapFragment.initMap(mapFragment: SupportMapFragment) {
    val map = suspendCancellableCoroutine<GoogleMap> { cont ->
        mapFragment.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(readyMap: GoogleMap) {
                cont.resume(readyMap)
            }
        })
    }
    val uiSettings = map.f()
    // Switch off built-in map options
    try {
        map.a.R1(false)
    } catch (e: RemoteException) {
        // The unchecked wrapper ends initMap here, so googleMap and selectedFlow stay unset if any
        // setup call fails.
        throw RuntimeRemoteException(e)
    }
    try {
        (uiSettings.a as qe.f_2).R0(false)
    } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
    }
    try {
        (uiSettings.a as qe.f_2).v0(false)
    } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
    }
    map.k(IndexedCallback(24))
    map.j(IndexedHandler(27))
    googleMap = map
    selectedFlow.value = googleMap
    observeLocation()
    viewLifecycleOwner.lifecycleScope.launch {
        rotationSensorObserver.azimuthFlow.collect { azimuth ->
            val marker = locationMarker
            // Readings that arrive before locationMarker is set are skipped, not applied later.
            if (marker != null) {
                try {
                    marker.a.S(azimuth)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
        }
    }

    binding.mapTouchArea.setOnTouchListener(IndexedTouchListener(1, this))
    if (getBelmeTraFragment().locationMode == 3) {
        viewLifecycleOwner.lifecycleScope.launch {
            checkLocationPermission()
        }
    }
}
