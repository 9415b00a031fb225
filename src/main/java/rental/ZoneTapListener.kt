/*
 * Handles marker taps on a Google map. A tap on the currently selected marker zooms to a badge
 * under the tap point, or opens info for the highest-priority zone polygon that contains that
 * point. A tap on a badge marker zooms to its linked marker. The listener returns true in every
 * case, which consumes the click so the map's default marker behavior does not run.
 */
package rental

import android.graphics.Point
import app.map.MapBadgeRenderer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import tormevan.app.data.map.ZoneEntity
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel
import kotlin.math.max
import kotlin.math.min

class ZoneTapListener(
    private val selectedKeyProvider: () -> Any?,
    private val pointProvider: () -> Point?,
    private val zonesProvider: () -> MapBadgeRenderer,
    private val map: GoogleMap,
    private val viewModel: RentalHomeViewModel
): GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(feature: Marker): Boolean {
        // Compares the selected key to the tapped marker by equality; a null tap point does
        // nothing.
        if (selectedKeyProvider() == feature) {
            pointProvider()?.let {
                (zonesProvider().findBadgeAt(it, map.projection))?.let { badgeItem ->
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(badgeItem.position, 18F))
                }?: run {

                    // Runs only when no badge lies at the tap point, and turns the screen point
                    // into map coordinates.
                    val worldPoint = map.projection.fromScreenLocation(it)

                    // When zones overlap, the first polygon in ZonePriorityComparator order that
                    // contains the point wins.
                    val zonePolygon = viewModel.zoneList
                        .sortedWith(ZonePriorityComparator<Polygon>())
                        .firstOrNull { polygon -> isInside(worldPoint, polygon) }

                    // A polygon whose tag is not a ZoneEntity is ignored.
                    if (zonePolygon != null) {
                        (zonePolygon.tag as? ZoneEntity)?.let { zone ->
                            viewModel.openZoneInfo(zone)
                        }
                    }
                }
            }
        } else if (zonesProvider().badges.contains(feature)) {
            // Zooms to level 18, the same as the badge case, and only when the renderer finds a
            // linked marker.
            zonesProvider().findMarker(feature)?.let {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(it.position, 18F))
            }
        }
        return true
    }

    // Ray casting: the point lies inside when it crosses an odd number of polygon edges.
    private fun isInside(point: LatLng, polygon: Polygon): Boolean {
        val points = polygon.points
        // Drops the final vertex, and the loop closes the ring by pairing the last remaining
        // vertex with index 0. An empty point list throws here.
        points.removeAt(points.size - 1)
        var crossings = 0
        for (index in points.indices) {
            val start = points[index]
            val end = points[if (index + 1 >= points.size) 0 else index + 1]
            var startLng = start.longitude
            var endLng = end.longitude
            var startLat = start.latitude
            var endLat = end.latitude
            // Orders each edge so start has the lower latitude, making the band test below
            // startLat <= lat <= endLat.
            if (startLat > endLat) {
                val swapLng = endLng
                endLng = startLng
                startLng = swapLng
                val swapLat = startLat
                startLat = endLat
                endLat = swapLat
            }
            var lng = point.longitude
            // Shifts all three longitudes by 360 when any is negative, so -170 becomes 190 and
            // edges compare on one scale.
            if (lng < 0.0 || startLng < 0.0 || endLng < 0.0) {
                lng += 360.0
                startLng += 360.0
                endLng += 360.0
            }
            var lat = point.latitude
            // Nudges a latitude that equals a vertex latitude, so a ray through a shared vertex is
            // not counted for both edges.
            if (lat == startLat || lat == endLat) {
                lat += 1e-08
            }
            // The ray runs east from the point. An edge fully east of it within the latitude band
            // counts, an edge fully west or outside the band does not, and otherwise the slope
            // test decides.
            val crosses = if (lat > endLat || lat < startLat || lng > max(startLng, endLng)) {
                false
            } else if (lng < min(startLng, endLng)) {
                true
            } else {
                // Vertical edges, and points straight above start, get infinite slope. pointSlope
                // >= edgeSlope holds when the point lies west of the edge at its latitude; for
                // example, edge slope -1 against point slope -0.4 counts.
                val edgeSlope = if (startLng != endLng) (endLat - startLat) / (endLng - startLng) else Double.POSITIVE_INFINITY
                val pointSlope = if (startLng != lng) (lat - startLat) / (lng - startLng) else Double.POSITIVE_INFINITY
                pointSlope >= edgeSlope
            }
            if (crosses) {
                crossings++
            }
        }
        return crossings % 2 == 1
    }

}
