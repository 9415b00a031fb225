package tormevan.app.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The loyalty level the rider has reached, with the message to show about it.
 */
@JsonClass(generateAdapter = true)
data class ActiveLevel(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "message") val message: String? = null,
)
