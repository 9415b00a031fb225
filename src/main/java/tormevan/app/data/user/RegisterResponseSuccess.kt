package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import user.RegisterResponse

/**
 * A registration that went through: token is the access token to store.
 */
@JsonClass(generateAdapter = true)
data class RegisterResponseSuccess(
    @Json(name = "token") val token: String,
) : RegisterResponse
