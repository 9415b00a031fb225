/* Stand-in for the card-payment SDK's customer session listener (see api.ResultCallback). */
package wallet.api

import wallet.errors.ApiError
import wallet.model.WalletItem

interface WalletApi {
    interface ResultCallback {
        fun onSuccess(list: List<WalletItem>)

        fun onError(code: Int, message: String, error: ApiError?)
    }
}
