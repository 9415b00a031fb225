/*
 * Draws each zone badge's name into a bitmap and places it on a Google map as a marker, tracking
 * the created markers in badges. addBadges clears earlier badges first, so each call replaces the
 * whole set rather than adding to it. The tracked list then serves screen-point hit testing,
 * identity lookup of a tapped marker, and removal.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.widget.TextView
import app.slide.toBitmapDescriptor
import app.theme.MarkerUtils
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import tormevan.core.data.map.ZoneBadge

// EN: Handles map badge markers and hit testing.
class MapBadgeRenderer {
    /**
     * Holds only markers the map actually returned, in input order, so findBadgeAt reports the
     * first matching badge in that order.
     */
    val badges = ArrayList<Marker>()

    fun addBadges(googleMap: GoogleMap, context: Context, list: List<ZoneBadge>) {
        // Drops the previous set so repeated calls replace badges instead of accumulating
        // duplicates.
        clearBadges()
        for (badge in list) {
            val label = badge.name
            val view =
                LayoutInflater.from(context).inflate(
                    dunaroll.app.R.layout.map_icon_badge,
                    null
                )
            (view.findViewById(dunaroll.app.R.id.badgeName) as TextView).text = label
            // A spec of 0 is UNSPECIFIED with size 0, so the view takes its wrap-content size;
            // layout then fixes its bounds to that size, which also sizes the bitmap.
            view.measure(0, 0)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.buildDrawingCache()
            val measuredWidth = view.measuredWidth
            val measuredHeight = view.measuredHeight
            // ARGB_8888 keeps alpha, so areas outside the drawn badge stay transparent on the map.
            val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val color = Color.WHITE
            canvas.drawColor(color, PorterDuff.Mode.SRC_IN)
            val background = view.background
            if (background != null) {
                background.draw(canvas)
            }
            view.draw(canvas)
            val markerOptions = MarkerOptions()
            val latLon = badge.coordinates
            markerOptions.position(LatLng(latLon.latitude, latLon.longitude))
            markerOptions.icon(bitmap.toBitmapDescriptor())
            val marker = googleMap.addMarker(markerOptions)
            // addMarker can return null; such a badge gets no tag and is not tracked, so it is
            // never hit-tested or removed here.
            if (marker != null) {
                val tag =
                    MarkerTag(
                        width = bitmap.width,
                        height = bitmap.height,
                        id = badge.id
                    )
                marker.tag = tag
                // Unless MarkerTag is given another anchor, it uses (0.5, 1), which puts the
                // bitmap's bottom centre on the badge coordinates.
                val anchor = tag.anchor
                marker.setAnchor(anchor.first, anchor.second)
                badges.add(marker)
            }
        }
    }

    /**
     * Linear scan that delegates each test to MarkerUtils.isHit with the given projection; returns
     * null when no badge matches or none exist.
     */
    fun findBadgeAt(point: Point, holder: Projection): Marker? {
        val iterator = badges.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (MarkerUtils.isHit(it, point, holder)) {
                return it
            }
        }
        return null
    }

    /**
     * Returns the tracked marker equal to the argument, or null when it is not one of these
     * badges.
     */
    fun findMarker(marker: Marker): Marker? {
        val iterator = badges.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (it == marker) {
                return it
            }
        }
        return null
    }

    fun clearBadges() {
        val iterator = badges.iterator()
        while (iterator.hasNext()) {
            MarkerUtils.remove(iterator.next())
        }
        // Emptied after the loop, since clearing inside the iterator loop would break iteration.
        badges.clear()
    }
}
