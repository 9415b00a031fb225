/*
 * Passes the map camera's current target to onCenter each time the collected flow emits, and
 * ignores the emitted Unit value itself.
 */
package tormevan.app.ui.screens.home.taxi

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector
import com.google.android.gms.maps.GoogleMap

class TaxiCameraCenterCollector(
    val onCenter: (LatLng) -> Unit,
    val map: GoogleMap,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        onCenter(map.cameraPosition.target)
    }
}
