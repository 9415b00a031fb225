package tormevan.app.data.user

import users.JoinFleetResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The rider joined a private fleet; fleets is the rider's fleet list afterwards.
 */
@JsonClass(generateAdapter = true)
data class JoinPrivateFleetResponseSuccess(
    @Json(name = "message") val message: String? = null,
    @Json(name = "fleets") val fleets: List<Fleet>? = null,
) : JoinFleetResult
