/* Stand-in for the card-payment SDK's saved payment method (see api.ResultCallback). */
package wallet.model

data class WalletItem(val id: String, val type: String)
