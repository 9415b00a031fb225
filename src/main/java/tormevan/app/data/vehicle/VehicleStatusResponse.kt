/*
 * Holds the decoded vehicle status reply, where keys missing from the JSON take the defaults
 * shown: the wallet, payment-method and card action flags read false, and every other property
 * reads null.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class VehicleStatusResponse(
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "scooter")
    val vehicle: Vehicle? = null,
    @Json(name = "action_document_verification_required")
    val actionDocumentVerificationRequired: Boolean? = null,
    @Json(name = "action_open_wallet")
    val actionOpenWallet: Boolean = false,
    @Json(name = "action_open_payment_method")
    val actionOpenPaymentMethod: Boolean = false,
    @Json(name = "action_save_card")
    val actionSaveCard: Boolean = false,
    @Json(name = "is_available")
    val isAvailable: Boolean? = null,
    @Json(name = "user_verification_id")
    val userVerificationId: String? = null,
)
