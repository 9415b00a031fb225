/*
 * Wraps the list of RentZone under the zones key, empty by default.
 */
package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RentZonesResponse(
    @Json(name = "zones") val zones: List<RentZone> = emptyList(),
)
