package tormevan.app.data.taxi

import android.os.SystemClock
import app.taxi.repository.RideResponse2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The rider's taxi ride and how to show it. nextRequestIn is the number of seconds after which the
 * ride should be asked for again, counted from receivedAt (the boot clock when this was read).
 */
@JsonClass(generateAdapter = true)
data class TaxiRideResponseSuccess(
    @Json(name = "ride") val ride: TaxiRide? = null,
    @Json(name = "status_text") val statusText: String? = null,
    @Json(name = "show_generic_info") val showGenericInfo: Boolean = false,
    @Json(name = "info_message") val infoMessage: String? = null,
    @Json(name = "next_request_in") val nextRequestIn: Int? = null,
    @Json(name = "receivedAt") val receivedAt: Long = SystemClock.elapsedRealtime(),
) : RideResponse2
