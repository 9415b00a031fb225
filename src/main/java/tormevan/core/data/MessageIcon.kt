/*
 * Describes an icon by its url and pixel width and height. All three are required, so a missing
 * key fails parsing.
 */
package tormevan.core.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageIcon(
    @Json(name = "url") val url: String,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int
)
