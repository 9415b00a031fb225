package home

import android.location.Location
import com.google.android.gms.maps.model.LatLngBounds

sealed class CameraUpdate {
    data class AnimateCamera(
        val location: Location
    ): CameraUpdate()

    data class MoveCamera(
        val location: Location
    ): CameraUpdate()

    /**
     * Targets a whole area rather than a single Location like the other two variants.
     */
    data class AnimateCameraLatLngBounds(
        val latLngBounds: LatLngBounds
    ): CameraUpdate()

}
