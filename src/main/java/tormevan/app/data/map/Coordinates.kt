package tormevan.app.data.map

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A point on the map in degrees.
 */
@JsonClass(generateAdapter = true)
data class Coordinates(
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
) : Serializable {
    fun toLatLng(): LatLng = LatLng(latitude, longitude)

    /** The point as the map's bounds and camera take it (VehicleCameraUpdater). */
    fun asLatLng(): LatLng = toLatLng()
    fun asCameraTarget(): LatLng = toLatLng()

    /** A location fix at this point, for the camera commands that take one. */
    fun toLocation(): Location = Location("").also {
        it.latitude = latitude
        it.longitude = longitude
    }
}
