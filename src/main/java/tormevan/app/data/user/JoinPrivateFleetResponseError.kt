package tormevan.app.data.user

import users.JoinFleetResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The error body of a refused fleet access code.
 */
@JsonClass(generateAdapter = true)
data class JoinPrivateFleetResponseError(
    @Json(name = "error") val error: String? = null,
) : JoinFleetResult
