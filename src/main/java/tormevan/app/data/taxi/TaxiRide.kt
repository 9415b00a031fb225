/*
 * Models one taxi ride read from JSON: required id, status and both places, plus optional driver,
 * wait, payment and elapsed-time fields.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.taxi.repository.RideStatus

@JsonClass(generateAdapter = true)
data class TaxiRide(
    @Json(name = "id")
    val id: Int,
    @Json(name = "status")
    val _status: String,
    @Json(name = "driver")
    val driver: Driver? = null,
    @Json(name = "waiting_time")
    val waitingTime: String? = null,
    @Json(name = "start_place")
    val startPlace: RidePlace,
    @Json(name = "end_place")
    val endPlace: RidePlace,
    @Json(name = "total_paid")
    val totalPaid: String?,
    @Json(name = "payment_info")
    val paymentInfo: String?,
    @Json(name = "elapsed_seconds_since_requested")
    val elapsedSecondsSinceRequested: Int? = null
) {
    /**
     * Set at construction to the RideStatus whose apiValue equals _status, or null if none does;
     * the adapter never reads or writes it.
     */
    val statusEnum: RideStatus? = RideStatus.values().find { it.apiValue == _status }
}
