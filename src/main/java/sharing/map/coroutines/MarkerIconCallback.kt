/*
 * Wraps a fragment and a marker as a callback that sets that marker's icon to the drawable it
 * receives.
 */
package sharing.map.coroutines

import android.graphics.drawable.Drawable

class MarkerIconCallback(
    private val fragment: SharingMapFragment,
    private val marker: com.google.android.gms.maps.model.Marker
) : Function1<Drawable, Unit> {
    override fun invoke(drawable: Drawable) {
        fragment.setMarkerIcon(marker, drawable)
    }
}
