package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A booked taxi ride in the list: title and subtitle are the two addresses, detail the date.
 */
@JsonClass(generateAdapter = true)
data class ScheduledRide(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "detail") val detail: String,
)
