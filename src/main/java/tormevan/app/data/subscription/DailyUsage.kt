package tormevan.app.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One row of a subscription's daily allowance, as the subscription screen lists it: its label and value. */
@JsonClass(generateAdapter = true)
data class DailyUsage(
    @Json(name = "localization") val localization: String,
    @Json(name = "value") val value: String,
)
