/*
 * Holds the list of operational zones, which is empty when the key is absent.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiZonesResponse(
    @Json(name = "zones") val zones: List<TaxiOperationalZone> = emptyList(),
)
