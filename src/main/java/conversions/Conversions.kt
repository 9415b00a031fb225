package conversions

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** The map point of a location fix. */
fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)
