/*
 * Ride history list arguments, carried as JSON and decoded by Moshi.
 */
package tormevan.app.ui.screens.ridehistorylist

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RideHistoryListArgs(
  val controlFlow: String,
)
