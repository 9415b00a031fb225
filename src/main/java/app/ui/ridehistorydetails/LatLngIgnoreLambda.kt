/*
 * Map click handler that ignores the clicked LatLng and does nothing.
 */
package app.ui.ridehistorydetails

import com.google.android.gms.maps.model.LatLng

private object LatLngIgnoreLambda : (LatLng) -> Unit {
    override fun invoke(p: LatLng) {}
}
