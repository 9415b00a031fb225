package tormevan.app.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The subscriptions on sale in the chosen area; areas lists the areas to choose from.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionsResponse(
    @Json(name = "account_id") val accountId: Int? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "is_unavailable") val isUnavailable: Boolean = false,
    @Json(name = "show_faq") val showFaq: Boolean = false,
    @Json(name = "areas") val areas: List<Area> = emptyList(),
    @Json(name = "subscriptions") val subscriptions: List<Subscription> = emptyList(),
)
