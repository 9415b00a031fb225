package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetPaymentMethodAsSelectedResponse(
    /** 1 when the method is now the selected one. */
    @Json(name = "status") @JvmField val status: Int = 0,
    @Json(name = "message") val message: String? = null,
)
