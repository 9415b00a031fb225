package tormevan.app.data.taxi

import app.taxi.repository.DataRepositoryImpl
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The error body of a status request.
 */
@JsonClass(generateAdapter = true)
data class TaxiGetStatusResponseError(
    @Json(name = "message_title") val messageTitle: String? = null,
    @Json(name = "message") val message: String? = null,
) : DataRepositoryImpl
