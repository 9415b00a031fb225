package mapmarker

import com.google.android.gms.maps.model.Marker

/** Takes the marker off the map. */
fun removeMarker(marker: Marker) = marker.remove()
