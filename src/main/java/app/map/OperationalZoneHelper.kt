package app.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.flow.MutableStateFlow
import tormevan.app.data.taxi.TaxiOperationalZone
import tormevan.app.ui.screens.home.taxi.TaxiZoneRefresher

/**
 * The taxi zones' badges while the rider picks a place on the map: at each camera stop the zones' badges show
 * while the map is zoomed out (TaxiZoneRefresher, over this helper's badge renderer) and go when it is zoomed in
 * or the helper is cleared. The taxi home draws the zones' outlines itself and reports the camera's centre.
 */
class OperationalZoneHelper {
    val badgeRenderer = MapBadgeRenderer()

    suspend fun onCameraIdle(context: Context, map: GoogleMap, zones: List<TaxiOperationalZone>) =
        TaxiZoneRefresher({}, map, badgeRenderer, context, MutableStateFlow(zones)).emit(Unit)

    fun onCameraMove(map: GoogleMap) = Unit

    fun clear() = badgeRenderer.clearBadges()
}
