package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import user.LoginResponse

/**
 * A login that went through: token is the access token to store.
 */
@JsonClass(generateAdapter = true)
data class LoginResponseSuccess(
    @Json(name = "token") val token: String,
) : LoginResponse
