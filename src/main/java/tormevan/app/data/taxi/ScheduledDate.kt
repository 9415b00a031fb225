package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A day a taxi ride can be booked for: the text shown (title) and the value sent back.
 */
@JsonClass(generateAdapter = true)
data class ScheduledDate(
    @Json(name = "formatted_date") val title: String,
    @Json(name = "date") val value: String,
) : Serializable
