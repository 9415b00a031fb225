/* Stand-in for the card-payment SDK's error (see api.ResultCallback). */
package wallet.errors

class ApiError(message: String?) : Exception(message)
