package tormevan.core.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A refreshed session: token is the new access token to store.
 */
@JsonClass(generateAdapter = true)
data class RefreshTokenResponse(
    @Json(name = "token") val token: String,
)
