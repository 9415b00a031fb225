/*
 * Marker click handler that returns true for every marker, so each click is consumed.
 */
package app.ui.ridehistorydetails

import com.google.android.gms.maps.model.Marker

internal object AlwaysTrueFilterLambda : (Marker) -> Boolean {
    override fun invoke(p: Marker) = true
}
