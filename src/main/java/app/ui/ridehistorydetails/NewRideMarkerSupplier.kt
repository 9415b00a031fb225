/*
 * Returns the result of yi.b_2(0) on each call, typed as Any.
 */
package app.ui.ridehistorydetails

private object NewRideMarkerSupplier : () -> Any {
    override fun invoke(): Any = yi.b_2(0)
}
