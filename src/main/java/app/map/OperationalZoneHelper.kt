package app.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import tormevan.app.data.taxi.TaxiOperationalZone

/**
 * The taxi zones' badges while the rider picks a place on the map. The zones the taxi API gives
 * carry an outline and a colour but no badge, so there is no badge to show or clear: the taxi home
 * draws the outlines itself.
 */
class OperationalZoneHelper {
    fun onCameraIdle(context: Context, map: GoogleMap, zones: List<TaxiOperationalZone>) = Unit

    fun onCameraMove(map: GoogleMap) = Unit

    fun clear() = Unit
}
