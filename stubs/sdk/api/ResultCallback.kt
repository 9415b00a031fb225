/*
 * Stand-in for the card-payment SDK's customer session (its Android SDK is not served by a reachable
 * registry, and its servers are a billing service that can't be had): it lists the customer's saved
 * cards. A card is saved only by a payment the SDK confirms, which its stand-in never does
 * (stripe.StripeHost, stripe.StripePaymentView), so the customer it knows has none.
 */
package api

import wallet.api.WalletApi
import wallet.model.WalletItem

class ResultCallback private constructor() {
    /** Hands [callback] the customer's saved cards of [types] (all kinds when empty). */
    fun execute(types: List<String>, callback: WalletApi.ResultCallback) =
        callback.onSuccess(savedCards.filter { types.isEmpty() || it.type in types })

    private val savedCards = emptyList<WalletItem>()

    companion object {
        private val session = ResultCallback()

        @JvmStatic
        fun instance() = session
    }
}
