/*
 * Turns an Android location into a Maps LatLng point.
 */
package maps

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Keeps only latitude and longitude; altitude and accuracy are dropped.
 */
fun Location.toLatLng() = LatLng(latitude, longitude)
