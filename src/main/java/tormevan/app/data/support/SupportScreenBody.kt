package tormevan.app.data.support

import moshi.Json
import moshi.JsonClass

/**
 * Request body with one required string, flow.
 */
@JsonClass(generateAdapter = true)
data class SupportScreenBody(
    @Json(name = "flow") val flow: String
)
