package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An area taxis serve: a GeoJSON polygon (rings of [longitude, latitude] pairs) and its colour as
 * hex digits without "#".
 */
@JsonClass(generateAdapter = true)
data class TaxiOperationalZone(
    @Json(name = "geometry") val geometry: Geometry,
    @Json(name = "color") val color: String,
) {
    @JsonClass(generateAdapter = true)
    data class Geometry(
        @Json(name = "coordinates") val coordinates: List<List<List<Double>>>,
    )
}
