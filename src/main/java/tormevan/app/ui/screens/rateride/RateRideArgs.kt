/*
 * Holds the rating screen's arguments as JSON fields; both payment texts may be null.
 */
package tormevan.app.ui.screens.rateride

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RateRideArgs(
    val totalPaid: String?,
    val paymentInfo: String?,
    val rideId: Int,
    val controlFlow: String
)
