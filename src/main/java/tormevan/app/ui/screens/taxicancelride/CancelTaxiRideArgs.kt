/*
 * Carries the ride id that the cancel screen reads from JSON.
 */
package tormevan.app.ui.screens.taxicancelride

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelTaxiRideArgs(val rideId: Int)
