/*
 * Response body for starting a ride. activeRideId is a non-null Int with no default, while the
 * verification, vehicle, add-on and payment-method fields have defaults that apply when their keys
 * are absent.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartRideResponse(
    @Json(name = "noke_command") val nokeCommand: String?,
    @Json(name = "active_ride_id") val activeRideId: Int,
    @Json(name = "manual_locker_code") val manualLockerCode: String?,
    @Json(name = "action_document_verification_required") val actionDocumentVerificationRequired: Boolean? = null,
    @Json(name = "user_verification_id") val userVerificationId: String? = null,
    @Json(name = "vehicle") val vehicle: Vehicle? = null,
    @Json(name = "addons") val addons: List<Addon> = emptyList(),
    @Json(name = "action_open_payment_method") val actionOpenPaymentMethod: Boolean = false
)
