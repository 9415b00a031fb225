package tormevan.app.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A language the app can be shown in: key is its code.
 */
@JsonClass(generateAdapter = true)
data class Language(
    @Json(name = "key") val key: String,
    @Json(name = "name") val name: String,
)
