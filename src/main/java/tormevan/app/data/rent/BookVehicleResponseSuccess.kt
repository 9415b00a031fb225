package tormevan.app.data.rent

import app.rent.RepositoryRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A booking that went through; a refused one is read from the error body as
 * BookVehicleResponseError.
 */
@JsonClass(generateAdapter = true)
data class BookVehicleResponseSuccess(
    @Json(name = "rental") val rental: Rental,
    @Json(name = "booking_id") val bookingId: Int,
) : RepositoryRequest
