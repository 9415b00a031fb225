package tormevan.app.data.taxi

import app.taxi.repository.DataRepositoryImpl
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Whether the rider has a taxi ride going on, and whether a new one may be requested here.
 */
@JsonClass(generateAdapter = true)
data class TaxiGetStatusResponseSuccess(
    @Json(name = "has_active_ride") val hasActiveRide: Boolean = false,
    @Json(name = "can_request_ride") val canRequestRide: Boolean = false,
) : DataRepositoryImpl
