/*
 * Holds a pick-up date and a return date as strings, under pick_up_date and return_date.
 */
package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateDateRangeBody(
    @Json(name = "pick_up_date")
    val pickupDate: String,
    @Json(name = "return_date")
    val returnDate: String
)
