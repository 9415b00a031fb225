package tormevan.app.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The control flow the rider is in now: "SHARING", "RENTAL" or "TAXI".
 */
@JsonClass(generateAdapter = true)
data class CurrentFlowResponse(
    @Json(name = "flow") val flow: String,
)
