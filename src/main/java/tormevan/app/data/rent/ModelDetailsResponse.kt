package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import tormevan.app.data.vehicle.Addon

/** Serializable: the car list hands it back to the rental home as its navigation result. */
@JsonClass(generateAdapter = true)
data class ModelDetailsResponse(
    @Json(name = "vehicle_model") val vehicleModel: RentVehicleModel,
    @Json(name = "addons") val addons: List<Addon> = emptyList(),
) : Serializable
