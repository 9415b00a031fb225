package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer to an SMS code check: token is the phone token sent on to login or register.
 */
@JsonClass(generateAdapter = true)
data class VerifySmsCodeResponse(
    @Json(name = "token") val token: String? = null,
    @Json(name = "message") val message: String? = null,
)
