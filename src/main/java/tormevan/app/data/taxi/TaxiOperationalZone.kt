package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.map.Coordinates

/**
 * An area taxis serve: a GeoJSON polygon (rings of [longitude, latitude] pairs) and its colour as
 * hex digits without "#"; its badge, when it has one, is the label the zoomed-out map shows at a
 * place of the zone (TaxiZoneRefresher).
 */
@JsonClass(generateAdapter = true)
data class TaxiOperationalZone(
    @Json(name = "geometry") val geometry: Geometry,
    @Json(name = "color") val color: String,
    @Json(name = "badge") val badge: Badge? = null,
) {
    @JsonClass(generateAdapter = true)
    data class Badge(
        @Json(name = "place") val place: Coordinates,
        @Json(name = "label") val label: String,
    )


    @JsonClass(generateAdapter = true)
    data class Geometry(
        @Json(name = "coordinates") val coordinates: List<List<List<Double>>>,
    )
}
