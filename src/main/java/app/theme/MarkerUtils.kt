package app.theme

import android.graphics.Point
import app.map.MarkerTag
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.Marker

/** The zone badges' marker helpers (app.map.MapBadgeRenderer). */
object MarkerUtils {
    /**
     * Whether [point] (screen pixels) lies on the marker's icon: the icon's size and anchor come from its MarkerTag, its
     * place on the screen from [projection]. A marker with no tag is never hit.
     */
    fun isHit(marker: Marker, point: Point, projection: Projection): Boolean {
        val tag = marker.tag as? MarkerTag ?: return false
        val anchor = projection.toScreenLocation(marker.position)
        val left = anchor.x - tag.anchor.first * tag.width
        val top = anchor.y - tag.anchor.second * tag.height
        return point.x >= left && point.x <= left + tag.width && point.y >= top && point.y <= top + tag.height
    }

    /** Takes the marker off the map. */
    fun remove(marker: Marker) = marker.remove()
}
