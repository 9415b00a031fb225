package tormevan.core.data.map

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.map.Coordinates
import java.io.Serializable

/**
 * The outline of a map zone: its corner points in order. The zone table stores it as JSON text.
 */
@JsonClass(generateAdapter = true)
data class Area(
    @Json(name = "points") val points: List<Coordinates>,
) : Serializable
