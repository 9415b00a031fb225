package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import user.LoginResponse

/**
 * The error body of a refused login.
 */
@JsonClass(generateAdapter = true)
data class LoginResponseError(
    @Json(name = "message") val message: String? = null,
    @Json(name = "error") val error: String? = null,
) : LoginResponse
