package app.ui.savecardcost

import java.io.Serializable

/**
 * The result passed back when the user confirms saving the card.
 */
data class SaveCardCostResult(
    val amount: Int,
    val paymentMethodId: String?,
    val paymentProvider: String,
) : Serializable
