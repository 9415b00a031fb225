/*
 * Holds the wallet settings that a Moshi generated adapter decodes from JSON, with @Json mapping
 * each snake_case key to a property. Every property except merchantName has a default, so a
 * missing key falls back to that default, while a missing merchant_name makes decoding fail.
 * stripePublicKey defaults to an empty string rather than null, although null is allowed.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class WalletResponse(
    @Json(name = "options") val topUpOptions: List<TopUpOption> = emptyList(),
    @Json(name = "default_option") val defaultOption: Int ? = null,
    @Json(name = "auto_topup_value") val autoTopUpValue: String? = null,
    @Json(name = "auto_topup_end_value") val autoTopUpEndValue: String? = null,
    @Json(name = "is_auto_topup_enabled") val isAutoTopUpEnabled: Boolean = false,
    @Json(name = "google_pay_save_card_amount") val googlePaySaveCardAmount: Int = 0,
    @Json(name = "google_pay_save_card_amount_formatted") val googlePaySaveCardAmountFormatted: String = "",
    @Json(name = "merchant_name") val merchantName : String,
    @Json(name = "is_topup_flow_enabled") val isTopUpFlowEnabled: Boolean = true,
    @Json(name = "payment_provider") val paymentProvider: String = "STRIPE",
    @Json(name = "stripe_public_key") val stripePublicKey: String? = "",
    @Json(name = "is_save_card_required_to_enter_code") val isSaveCardRequiredToEnterPromoCode: Boolean = true,
    @Json(name = "in_app_google_pay_enabled") val inAppGooglePayEnabled: Boolean = false,
    @Json(name = "stripe_save_card_amount") val stripeSaveCardAmount: Int? = null,
    @Json(name = "stripe_save_card_amount_formatted") val stripeSaveCardAmountFormatted: String? = null,
    @Json(name = "payment_method_flow") val paymentMethodFlow: Boolean = false,
    @Json(name = "selected_payment_method_info") val selectedPaymentMethodInfo: String = "",
) {
    /**
     * Has the same three constants as PaymentType but in a different order, so ordinal values
     * differ between the two enums.
     */
    enum class PaymentProvider {
        Stripe, Web, Cash
    }

    /** How the wallet pays, as its screen tells the providers apart. */
    enum class PaymentType { Stripe, Cash, Web }
}
