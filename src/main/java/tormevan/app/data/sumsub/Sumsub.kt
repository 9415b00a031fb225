package tormevan.app.data.sumsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The access token that starts the ID verification SDK for one verification.
 */
@JsonClass(generateAdapter = true)
data class Sumsub(
    @Json(name = "token") val token: String,
)
