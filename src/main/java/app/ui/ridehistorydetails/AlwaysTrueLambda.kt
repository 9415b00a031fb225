/*
 * Marker click handler that returns true for any marker it gets, marking the click as handled.
 */
package app.ui.ridehistorydetails

import com.google.android.gms.maps.model.Marker

internal object AlwaysTrueLambda: (Marker) -> Boolean {
    override fun invoke(p: Marker) = true
}
