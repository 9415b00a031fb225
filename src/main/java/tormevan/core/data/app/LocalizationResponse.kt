package tormevan.core.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of user/localization for one language: the texts by dotted key, or none when nothing
 * changed since the update time the request sent, and the texts' update time (date_updated, the
 * name the request sends it back under); code is the language served (the server's own for an
 * empty code).
 */
@JsonClass(generateAdapter = true)
class LocalizationResponse(
    val translations: Map<String, String>? = null,
    @Json(name = "date_updated") val dateUpdated: String? = null,
    val code: String? = null
)
