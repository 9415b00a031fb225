package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The signed-in rider. A zero or negative id is a guest. fleetsUpdatedAt is the wall clock of the
 * last local change to fleets. backendNow is the server's clock (epoch milliseconds) at the last
 * vehicles answer that carried it, kept locally like fleetsUpdatedAt.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String = "",
    @Json(name = "first_name") val firstName: String = "",
    @Json(name = "email") val email: String = "",
    @Json(name = "phone_number") val phoneNumber: String? = null,
    @Json(name = "has_card") val hasCard: Boolean = false,
    @Json(name = "agree_marketing") val agreeToMarketing: Boolean? = null,
    @Json(name = "language") val languageCode: String? = null,
    @Json(name = "fleets") val fleets: List<Fleet> = emptyList(),
    @Json(name = "fleetsUpdatedAt") val fleetsUpdatedAt: Long = 0L,
    @Json(name = "promo_code") val promoCode: String? = null,
    @Json(name = "short_link") val shortLink: String? = null,
    @Json(name = "show_document_verification") val showDocumentVerification: Boolean = false,
    @Json(name = "backendNow") val backendNow: Long? = null,
    @Json(name = "is_verified") val isVerified: Boolean = false,
    @Json(name = "is_eligible") val isEligible: Boolean = true,
    @Json(name = "verification_level") val verificationLevel: Int? = null,
    @Json(name = "verification_note") val verificationNote: String? = null,
    /** What the rider owes (cents): the wallet's balance below zero. */
    @Json(name = "debt") val debt: Int = 0,
) {
    /** A signed-in rider: a positive id (a guest's is zero or less). */
    val isComplete: Boolean get() = id > 0

    /** The rider has a saved card (the wallet's promo step names it so). */
    val hasPaymentCard: Boolean get() = hasCard

    /** The same rider with a saved card, as a payment that saved one leaves them. */
    fun withPaymentCard() = copy(hasCard = true)

    /** The rider's documents still wait for verification: the map reloads the user until they don't. */
    val needsRefresh: Boolean get() = showDocumentVerification

    /** The wallet balance the side menu shows beside its wallet item, and its text: no user answer carries one. */
    val balance: Float? get() = null
    val balanceText: String? get() = null
}
