package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer to cancelling a booking.
 */
@JsonClass(generateAdapter = true)
data class CancelBookingResponse(
    @Json(name = "message") val message: String? = null,
)
