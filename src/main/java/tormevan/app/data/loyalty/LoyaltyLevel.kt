package tormevan.app.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A level of the loyalty programme.
 */
@JsonClass(generateAdapter = true)
data class LoyaltyLevel(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String = "",
)
