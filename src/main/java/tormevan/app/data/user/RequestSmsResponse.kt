package tormevan.app.data.user

import android.os.SystemClock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer to an SMS code request: a new code may be asked for resendTimeout seconds after
 * createdAt (the boot clock when this was read).
 */
@JsonClass(generateAdapter = true)
data class RequestSmsResponse(
    @JvmField @Json(name = "token") val token: String? = null,
    @Json(name = "message") val message: String? = null,
    @JvmField @Json(name = "resend_timeout") val resendTimeout: Int = 0,
    @JvmField @Json(name = "createdAt") val createdAt: Long = SystemClock.elapsedRealtime(),
    /** The region (ISO code) the backend reads from the phone number, when it gives one. */
    @Json(name = "phone_country_code") val phoneCountryCode: String? = null,
) {
    /** The region, under the name the login's SMS step reads. */
    val code: String? get() = phoneCountryCode

    /** resendTimeout, under the name the login's SMS step reads. */
    val expiresInSeconds: Int get() = resendTimeout

    /** createdAt, under the name the login's SMS step reads. */
    val requestedAt: Long get() = createdAt
}
