/*
 * Applies camera update events from a flow to the Google map. An event can be an animated move, an
 * instant move, or an animated fit to bounds. Each emitted value goes through exactly one branch
 * of the when, picked by its subtype.
 */
package tormevan.app.ui.screens.home.taxi

import android.content.Context
import home.CameraUpdate
import kotlinx.coroutines.flow.FlowCollector
import com.google.android.gms.maps.GoogleMap
import tormevan.core.extensions.animateTo
import tormevan.core.extensions.animateToBounds
import tormevan.core.extensions.dpToPx
import tormevan.core.extensions.moveTo

class TaxiMapEventHandler(
    val map: GoogleMap,
    val context: Context,
) : FlowCollector<CameraUpdate> {
    override suspend fun emit(value: CameraUpdate) {
        when (value) {
            is CameraUpdate.AnimateCamera -> {
                map.animateTo(value.location)
            }

            is CameraUpdate.MoveCamera -> {
                map.moveTo(value.location)
            }

            is CameraUpdate.AnimateCameraLatLngBounds -> {
                // The 90 dp padding is converted with dpToPx for this context and truncated to
                // whole pixels before the bounds are animated.
                map.animateToBounds(value.latLngBounds, 90f.dpToPx(context).toInt())
            }
        }
    }
}
