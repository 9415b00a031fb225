package tormevan.core.data.app

import com.squareup.moshi.JsonClass

/**
 * The body of user/localization for one language: the texts by dotted key, or none when nothing
 * changed since the update time the request sent.
 */
@JsonClass(generateAdapter = true)
class LocalizationResponse(val translations: Map<String, String>? = null)
