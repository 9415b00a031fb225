/*
 * Dialog state that starts hidden with an empty message.
 */
package app.promo

data class PromoCodeRedeemedDialogData(
    val isVisible: Boolean = false,
    val message: String = "",
)
