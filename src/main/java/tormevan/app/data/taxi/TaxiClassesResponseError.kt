/*
 * Error payload with message_title and message, both defaulting to ""; implements
 * TaxiClassesResponse like TaxiClassesResponseSuccess.
 */
package tormevan.app.data.taxi

import app.taxi.repository.TaxiClassesResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiClassesResponseError(
    @Json(name = "message_title")
    val title: String = "",
    @Json(name = "message")
    val message: String = ""
) : TaxiClassesResponse
