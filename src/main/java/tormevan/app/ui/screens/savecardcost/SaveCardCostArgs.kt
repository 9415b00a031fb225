/*
 * Holds the amount, its formatted text and the payment method this screen receives as JSON, read
 * through a generated Moshi adapter.
 */
package tormevan.app.ui.screens.savecardcost

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveCardCostArgs(
    val amount: Int,
    val amountFormatted: String,
    val paymentMethodId: String?,
    val paymentProvider: String,
    val onDismissPopUpTo: String? = null,
)
