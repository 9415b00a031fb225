package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One wallet top-up choice. Only bonus may be absent.
 */
@JsonClass(generateAdapter = true)
data class TopUpOption(
    @Json(name = "price") val price: String,
    @Json(name = "bonus") val bonus: String? = null,
    @Json(name = "value") val value: Int,
    @Json(name = "payment_currency_code") val paymentCurrencyCode: String,
    @Json(name = "payment_country_code") val paymentCountryCode: String,
) {
    /** The top-up sheet's names: the amount shown on an option is its price, its description the bonus. */
    val amount: String get() = price
    val description: String? get() = bonus
}
