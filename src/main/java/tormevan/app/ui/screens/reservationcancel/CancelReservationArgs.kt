package tormevan.app.ui.screens.reservationcancel

import com.squareup.moshi.JsonClass

/**
 * The cancel-reservation screen's route argument: the reservation's end on the elapsedRealtime
 * clock, in milliseconds.
 */
@JsonClass(generateAdapter = true)
data class CancelReservationArgs(val reservationExpirationRealtime: Long)
