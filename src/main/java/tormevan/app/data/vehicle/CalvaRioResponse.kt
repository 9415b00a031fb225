/*
 * Data class that Moshi fills from a snake_case JSON object; every property has a default, so any
 * key may be absent, and the three subscription fields may be null.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class CalvaRioResponse(
  @Json(name = "pricing") val pricing: List<String> = emptyList(),
  @Json(name = "additional_info") val additionalInfo: List<String> = emptyList(),
  @Json(name = "subscription_applied") val subscriptionApplied: Boolean? = null,
  @Json(name = "subscription_available") val subscriptionAvailable: Boolean? = null,
  @Json(name = "subscription_subaccount_id") val subscriptionSubAccountId: Int? = null,
)
