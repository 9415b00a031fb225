/*
 * On each emission, passes the camera target to onCenter and then shows or clears the zone badges
 * depending on how large the visible area is. The deciding measure is the distance from the center
 * of the visible bounds straight south to their southern edge. At 10,000 meters or more, badges
 * are built from the zones StateFlow's current value; below that, they are cleared.
 */
package tormevan.app.ui.screens.home.taxi

import android.content.Context
import android.location.Location
import app.map.MapBadgeRenderer
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import com.google.android.gms.maps.GoogleMap as MapHandle
import tormevan.app.data.taxi.TaxiOperationalZone
import tormevan.core.data.map.ZoneBadge

class TaxiZoneRefresher(
    val onCenter: (LatLng) -> Unit,
    val map: MapHandle,
    val mapBadgeRenderer: MapBadgeRenderer,
    val context: Context,
    val zones: StateFlow<List<TaxiOperationalZone>>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val center = map.cameraPosition.target
        onCenter(center)
        val visibleRegion = map.projection.visibleRegion

        val centerPoint = Location("center").apply {
            latitude = visibleRegion.latLngBounds.center.latitude
            longitude = visibleRegion.latLngBounds.center.longitude
        }
        // Using the center's longitude puts this point due south of the center, so the distance
        // covers only latitude, which is half the visible height.
        val southWest = Location("center").apply {
            latitude = visibleRegion.latLngBounds.southwest.latitude
            longitude = centerPoint.longitude
        }
        // distanceTo returns meters. For example, a view 0.2 degrees of latitude tall gives about
        // 0.1 degrees, or roughly 11,100 m, from center to edge, which reaches the threshold.
        val distance = centerPoint.distanceTo(southWest)
        // Zone badges are only shown while the visible area is zoomed out far enough.
        if (distance >= 10000) {
            // Badges are added only while none exist, so repeated emissions at a wide zoom don't
            // add the same badges again.
            if (mapBadgeRenderer.badges.isEmpty()) {
                mapBadgeRenderer.clearBadges()
                // Zones whose badge is null are skipped, and each remaining badge becomes a
                // ZoneBadge with its place and label.
                mapBadgeRenderer.addBadges(
                    map,
                    context,
                    zones.value.mapNotNull { it.badge }.map { ZoneBadge(place = it.place, label = it.label) },
                )
            }
        } else {
            mapBadgeRenderer.clearBadges()
        }
    }
}
