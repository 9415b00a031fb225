package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A time a taxi ride can be booked for: the text shown (title) and the value sent back.
 */
@JsonClass(generateAdapter = true)
data class ScheduledTime(
    @Json(name = "formatted_time") val title: String,
    @Json(name = "time") val value: String,
) : Serializable
