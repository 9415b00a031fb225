package tormevan.app.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer to the app load with the rider's location; status "0" means the load was refused.
 */
@JsonClass(generateAdapter = true)
data class LoadApp(
    @Json(name = "status") val status: String,
    @Json(name = "message") val message: String? = null,
)
