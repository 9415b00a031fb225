package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import vehicle.ContinueRideResponse

/**
 * The error body of a refused unlock; insufficientFunds sends the rider to top up fundsAmount.
 */
@JsonClass(generateAdapter = true)
data class ContinueRideResponseError(
    @Json(name = "message") @JvmField val message: String? = null,
    @Json(name = "insufficient_funds") @JvmField val insufficientFunds: Boolean = false,
    @Json(name = "funds_amount") val fundsAmount: String? = null,
    @Json(name = "funds_details") val fundsDetails: String? = null,
) : ContinueRideResponse {
    /** The amount to top up and its details, under the names the vehicle card's continue step reads. */
    @JvmField val amount: String? = fundsAmount
    @JvmField val showTopUp: String? = fundsDetails
}
