package tormevan.core.data.map

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.map.Coordinates
import java.io.Serializable

/**
 * A zone's label on the map: the text shown, the point it is pinned at and the zone id the marker
 * carries for taps (null when the badge belongs to no stored zone). The zone table stores it as
 * JSON text.
 */
@JsonClass(generateAdapter = true)
data class ZoneBadge(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String,
    @Json(name = "coordinates") val coordinates: Coordinates,
) : Serializable {
    /** A badge that belongs to no stored zone: a taxi zone's label at its place (TaxiZoneRefresher). */
    constructor(place: Coordinates, label: String) : this(name = label, coordinates = place)
}
