package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The answer to a redeemed promo code: the text the redeemed-code dialog shows. */
@JsonClass(generateAdapter = true)
data class RedeemPromoCodeResponse(
    @Json(name = "title") val title: String = "",
)
