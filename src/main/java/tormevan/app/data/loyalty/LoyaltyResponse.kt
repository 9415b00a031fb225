package tormevan.app.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The rider's loyalty programme as LoyaltyViewModel reads it: the level reached, every level, and
 * the date the current tier ends.
 */
@JsonClass(generateAdapter = true)
data class LoyaltyResponse(
    @Json(name = "active_level") val activeLevel: ActiveLevel?,
    @Json(name = "levels") val levels: List<LoyaltyLevel>,
    @Json(name = "tier_ends_date") val tierEndsDate: String?,
)
