/*
 * Models three kinds of map camera move: animate or jump to a Location, or animate to fit
 * LatLngBounds. applyTo passes the update to a new TaxiMapEventHandler built from the map and
 * context.
 */
package home

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.GoogleMap
import tormevan.app.ui.screens.home.taxi.TaxiMapEventHandler
import com.google.android.gms.maps.model.LatLngBounds

sealed class CameraUpdate {
    data class AnimateCamera(
        val location: Location
    ): CameraUpdate()

    data class MoveCamera(
        val location: Location
    ): CameraUpdate()

    data class AnimateCameraLatLngBounds(
        val latLngBounds: LatLngBounds
    ): CameraUpdate()

    /** Moves the map's camera as this update asks. */
    suspend fun applyTo(map: GoogleMap, context: Context) = TaxiMapEventHandler(map, context).emit(this)
}
