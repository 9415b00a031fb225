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

    /** The container's start opens the add-card screen first (its name for [isNeedAddCard]). */
    @JvmField
    val openAddCard: Boolean = isNeedAddCard

    /** The flow the card is added for (the add-card arguments' controlFlow). */
    @JvmField
    val addCardParameter: String = controlFlow
}
