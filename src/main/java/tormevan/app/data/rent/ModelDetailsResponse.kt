package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.vehicle.Addon

@JsonClass(generateAdapter = true)
data class ModelDetailsResponse(
    @Json(name = "vehicle_model") val vehicleModel: RentVehicleModel,
    @Json(name = "addons") val addons: List<Addon> = emptyList(),
)
