package tormevan.app.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One of the modes the map offers: type is "SHARING", "RENTAL" or "TAXI", title its label.
 */
@JsonClass(generateAdapter = true)
data class ControlFlow(
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String = "",
)
