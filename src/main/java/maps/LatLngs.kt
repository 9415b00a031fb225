package maps

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import tormevan.app.data.map.Coordinates

fun Location.toLatLng() = LatLng(latitude, longitude)

fun Coordinates.toLatLng() = LatLng(latitude, longitude)
