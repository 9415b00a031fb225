/*
 * Wraps the SupportScreenItem list from JSON "items"; omitting the key leaves it empty.
 */
package tormevan.app.data.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import support.SupportScreenItem

@JsonClass(generateAdapter = true)
data class SupportScreenResponse(
    @Json(name = "items") val items: List<SupportScreenItem> = emptyList()
)
