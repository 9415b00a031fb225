package tormevan.app.ui.screens.wallet

import com.squareup.moshi.JsonClass

/**
 * A requiredAmount of -1 or any value not above zero makes stripeCharge skip the charge.
 */
@JsonClass(generateAdapter = true)
data class WalletArgs(
    val controlFlow: String,
    val isNeedAddCard: Boolean = false,
    val afterSuccessPopUp: Boolean = false,
    val requiredAmount: Int = -1,
) {
    /** A payment page opened from the wallet pops back to it (WalletWebPaymentHandler's name for [afterSuccessPopUp]). */
    @JvmField
    val returnToWallet: Boolean = afterSuccessPopUp
}
