/*
 * Arguments for the ride details screen; both fields are required in JSON.
 */
package tormevan.app.ui.screens.ridehistorydetails

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class RideHistoryDetailsArgs(val rideId: Int, val controlFlow: String)
