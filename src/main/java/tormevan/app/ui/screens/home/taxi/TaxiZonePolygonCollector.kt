/*
 * Draws each operational zone from the flow as a filled polygon on the map and keeps the drawn
 * polygons in a Compose state. On each emission the zones are mapped in order to the polygons that
 * addPolygon returns. The state's list is then replaced in one assignment.
 */
package tormevan.app.ui.screens.home.taxi

import android.graphics.Color
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector
import mapobjects.FilterItemAdapter
import mapobjects.ZonePolygon
import maps.MapHandle
import tormevan.app.data.taxi.TaxiOperationalZone

class TaxiZonePolygonCollector(
    val map: MapHandle,
    val strokeWidth: Float,
    val polygons: MutableState<List<ZonePolygon>>,
) : FlowCollector<List<TaxiOperationalZone>> {
    override suspend fun emit(value: List<TaxiOperationalZone>) {
        // The resulting list has one polygon per zone, in the same order as the zones.
        val zonePolygons = value.map { zone ->
            // Each coordinate pair is stored as [longitude, latitude].
            val latLngs = zone.geometry.coordinates.flatten().map { (lng, lat) ->
                LatLng(lat, lng)
            }
            map.addPolygon(
                FilterItemAdapter().apply {
                    points(latLngs)
                    filled = true
                    // zone.color is given without a leading #. Color.parseColor throws
                    // IllegalArgumentException when it can't read the string it receives.
                    fillColor = Color.parseColor("#${zone.color}")
                    // With a six-digit color, the 1A prefix becomes the alpha byte, so the stroke
                    // is the zone color at alpha 0x1A (26 out of 255, about 10% opacity).
                    strokeColor = Color.parseColor("#1A${zone.color}")
                    // The qualified this takes the collector's strokeWidth rather than the adapter
                    // property that is being set.
                    strokeWidth = this@TaxiZonePolygonCollector.strokeWidth
                },
            )
        }
        polygons.value = zonePolygons
    }
}
