/*
 * Holds two optional texts, error and message, each null when its key is absent or null.
 */
package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteCardResponse(
    @Json(name = "error") val error: String? = null,
    @Json(name = "message") val message: String? = null,
)
