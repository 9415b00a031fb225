package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A car model that can be rented, as shown in the car list.
 */
@JsonClass(generateAdapter = true)
data class RentVehicleModel(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "features") val features: List<String> = emptyList(),
    @Json(name = "details") val details: String = "",
    @Json(name = "price") val price: String? = null,
    @Json(name = "vehicle_type") val vehicleType: String? = null,
) : Serializable
