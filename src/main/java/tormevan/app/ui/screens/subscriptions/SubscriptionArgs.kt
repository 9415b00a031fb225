/*
 * Navigation arguments for the subscriptions screen, read from JSON, with an optional
 * subAccountId.
 */
package tormevan.app.ui.screens.subscriptions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionArgs(
    val subAccountId: Int? = null,
)
