package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import user.RegisterResponse

/**
 * The error body of a refused registration.
 */
@JsonClass(generateAdapter = true)
data class RegisterResponseError(
    @Json(name = "message") val message: String? = null,
    @Json(name = "error") val error: String? = null,
    /** Whether the same phone token may be sent again (no wire name is known; the adapter leaves it false). */
    @JvmField val retryable: Boolean = false,
) : RegisterResponse
