/*
 * Reply to a delete request: a required integer status and an optional selected payment method id,
 * exposed as JVM fields.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletePaymentMethodResponse(
    @Json(name = "status")
    @JvmField val status: Int,
    @Json(name = "selected_payment_method_id")
    @JvmField val selectedPaymentMethodId: String? = null
)
