/*
 * Helpers for map zones: a color string per zone and a test of whether a zone's bounding box
 * overlaps the visible map area; instances also hold polygons keyed by string.
 */
package tormevan.app.features.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.maps.android.SphericalUtil
import tormevan.app.data.map.ZoneEntity
import tormevan.core.extensions.visibleDistance

internal class MapZoneUtils {
    val zones: HashMap<String, Polygon> = HashMap()

    companion object {
        fun getZoneColor(it: ZoneEntity): String {
            // A ParkZone without a color gives "21C378", any other type without one gives
            // "FB4747", and a set color is returned as it is.
            return (if(it.type == "ParkZone") { it.color ?: "21C378" } else { it.color }) ?: "FB4747"
        }

        // Only the zone's bounding box is tested, not its polygon shape; the list needs at least
        // one point for the bounds to build.
        fun isWithinZoneBounds(list: ArrayList<LatLng>, currentLocation: GoogleMap): Boolean {
            val bounds = LatLngBounds.Builder()
            for (l in list)
                bounds.include(l)

            val build = bounds.build()
            val distance = currentLocation.visibleDistance()

            if(distance < 5000f) {
                // Small visible areas are widened by points offset around the camera target
                val target = currentLocation.cameraPosition.target
                // Offsets of 7072 meters from the target at headings 45 and 225 degrees widen the
                // visible bounds, so nearby zones off screen still count.
                val northeast = SphericalUtil.computeOffset(target, 7072.0, 45.0)
                val southwest = SphericalUtil.computeOffset(target, 7072.0, 225.0)
                val currentBounds = currentLocation.projection.visibleRegion.latLngBounds.including(northeast).including(southwest)

                return boundsIntersect(currentBounds, build)
            }
            else {
                return boundsIntersect(currentLocation.projection.visibleRegion.latLngBounds, build)
            }
        }

        private fun boundsIntersect(currentLocationBounds: LatLngBounds, b2: LatLngBounds): Boolean {
            // True when any corner of b2 lies inside the first bounds or both boxes overlap on
            // both axes; the overlap test catches a view lying wholly inside a zone, where no zone
            // corner is visible.
            return currentLocationBounds.contains(b2.northeast)
                || currentLocationBounds.contains(b2.southwest)
                || currentLocationBounds.contains(LatLng(b2.northeast.latitude, b2.southwest.longitude))
                || currentLocationBounds.contains(LatLng(b2.southwest.latitude, b2.northeast.longitude))
                || (currentLocationBounds.northeast.latitude > b2.southwest.latitude
                && currentLocationBounds.northeast.longitude > b2.southwest.longitude
                && currentLocationBounds.southwest.latitude < b2.northeast.latitude
                && currentLocationBounds.southwest.longitude < b2.northeast.longitude)
        }
    }
}
