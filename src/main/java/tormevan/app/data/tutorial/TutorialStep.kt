package tormevan.app.data.tutorial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One page of a tutorial: type tells whether url is an image or a video.
 */
@JsonClass(generateAdapter = true)
data class TutorialStep(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "url") val url: String? = null,
)
