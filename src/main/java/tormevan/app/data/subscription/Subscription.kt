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
    // The names below are read by the subscription screen; the wire names are this project's own.
    @Json(name = "daily_usage") val dailyUsage: List<DailyUsage> = emptyList(),
    @Json(name = "vehicle_types") val vehicleTypes: List<String> = emptyList(),
    @Json(name = "price") val price: Double = 0.0,
)
