package tormevan.app.data.vehicle

import android.os.SystemClock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer to a reservation. The action flags tell the app where to send the rider when the
 * reservation is refused; elapsedMillisSinceBootWhenCreated anchors the reservation countdown.
 */
@JsonClass(generateAdapter = true)
data class ReserveVehicleResponse(
    @Json(name = "message") val message: String? = null,
    @Json(name = "action_document_verification_required") val actionDocumentVerificationRequired: Boolean? = null,
    @Json(name = "action_open_wallet") val actionOpenWallet: Boolean = false,
    @Json(name = "action_open_payment_method") val actionOpenPaymentMethod: Boolean = false,
    @Json(name = "action_save_card") val actionSaveCard: Boolean = false,
    @Json(name = "left_reservation_seconds") val leftReservationSeconds: Int? = null,
    @Json(name = "user_verification_id") val userVerificationId: String? = null,
    @Json(name = "elapsedMillisSinceBootWhenCreated") val elapsedMillisSinceBootWhenCreated: Long = SystemClock.elapsedRealtime(),
) {
    /** The flags under the names the card's result step reads them (vehiclecard.ReserveVehicleResultLambda). */
    val idVerificationRequired: Boolean? get() = actionDocumentVerificationRequired
    val idVerification: String? get() = userVerificationId
    val paymentRequired: Boolean get() = actionOpenPaymentMethod
    /** The wallet opens asking for a card (WalletArgs.isNeedAddCard). */
    val topUpRequired: Boolean get() = actionSaveCard
    val walletRequired: Boolean get() = actionOpenWallet
}
