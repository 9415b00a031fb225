package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Present in the taxi classes answer when rides can be booked ahead: the pricing note of a booked ride
 * (the request form's pricingInfo, which the taxi home view shows under the classes once a date and
 * time are chosen; read as icon by RequestTaxiRideController, under a wire name of this project's)
 * and the days and times on offer.
 */
@JsonClass(generateAdapter = true)
data class ScheduledData(
    @Json(name = "pricing_info") val icon: String? = null,
    @Json(name = "dates") val dates: List<ScheduledDate> = emptyList(),
    @Json(name = "times") val times: List<ScheduledTime> = emptyList(),
)
