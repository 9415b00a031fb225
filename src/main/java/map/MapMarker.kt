package map

import com.google.android.gms.maps.model.Marker

/** A marker on the map: the library's Marker under the name the station steps use. */
typealias MapMarker = Marker
