package tormevan.app.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subscription(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "days") val days: Int,
    @Json(name = "daily") val daily: Double = 0.0,
    @Json(name = "daily_formatted") val dailyFormatted: String = "",
)
