/*
 * One payment method with an id, a title, an is_editable flag and a provider string, all required.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethod(
    @param:Json(name = "id") val id: String,
    @param:Json(name = "title") val title: String,
    @param:Json(name = "is_editable") val isEditable: Boolean,
    @param:Json(name = "payment_provider") val paymentProvider: String,
)
