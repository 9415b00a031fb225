/*
 * Holds a required url and title, read from JSON keys "url" and "title".
 */
package tormevan.app.data.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class WebTypeData(
    @Json(name = "url") val url: String,
    @Json(name = "title") val title: String
)
