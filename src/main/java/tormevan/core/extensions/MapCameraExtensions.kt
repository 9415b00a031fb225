package tormevan.core.extensions

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil

/** Animates the camera to [location], keeping the current zoom. */
fun GoogleMap.animateTo(location: Location) =
    animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))

/** Moves the camera to [location] at once, keeping the current zoom. */
fun GoogleMap.moveTo(location: Location) =
    moveCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))

/** Animates the camera to show all of [bounds], [padding] pixels inside the map's edges. */
fun GoogleMap.animateToBounds(bounds: LatLngBounds, padding: Int) =
    animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))

/** Moves the camera to [target] at once, keeping the current zoom; nothing while the map is not there yet. */
fun GoogleMap?.moveCameraTo(target: LatLng) {
    this?.moveCamera(CameraUpdateFactory.newLatLng(target))
}

/** The distance in metres across the map's visible region, from its far left to its near right corner. */
fun GoogleMap.visibleDistance(): Double =
    projection.visibleRegion.let { SphericalUtil.computeDistanceBetween(it.farLeft, it.nearRight) }
