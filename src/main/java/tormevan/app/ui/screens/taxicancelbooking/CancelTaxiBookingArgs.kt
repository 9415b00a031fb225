package tormevan.app.ui.screens.taxicancelbooking

import com.squareup.moshi.JsonClass

/**
 * The scheduled ride the cancel-booking dialog cancels; it travels as JSON in the route, and
 * CancelTaxiBookingArgsJsonAdapter reads and writes it.
 */
@JsonClass(generateAdapter = true)
data class CancelTaxiBookingArgs(@JvmField val rideId: Int)
