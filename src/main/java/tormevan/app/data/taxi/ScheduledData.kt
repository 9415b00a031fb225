package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Present in the taxi classes answer when rides can be booked ahead: the icon of the schedule item
 * and the days and times on offer.
 */
@JsonClass(generateAdapter = true)
data class ScheduledData(
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "dates") val dates: List<ScheduledDate> = emptyList(),
    @Json(name = "times") val times: List<ScheduledTime> = emptyList(),
)
