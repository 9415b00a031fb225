package tormevan.app.data.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
/**
 * Call payload with the required phone number to dial.
 */
@JsonClass(generateAdapter = true)
data class CallTypeData(
    @Json(name = "phone") val phone: String
)
