/*
 * Arguments for the reservation screen; in JSON only vehicleId is required.
 */
package tormevan.app.ui.screens.reservation

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class ReservationArgs(val vehicleId: Int, val vehicleName: String?, val reservationMinutes: Int?) {

}
