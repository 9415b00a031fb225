package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * An extra that can be switched on for a ride (for example a helmet), with its price text and the
 * texts of its info screen.
 */
@JsonClass(generateAdapter = true)
data class Addon(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "price") val price: String,
    @Json(name = "summary") val summary: String = "",
    @Json(name = "details") val details: String = "",
    @Json(name = "enabled") val enabled: Boolean = true,
) : Serializable
