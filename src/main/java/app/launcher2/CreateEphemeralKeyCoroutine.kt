/*
 * Requests a Stripe ephemeral key for the given API version and reports the outcome to the
 * callback. A success returns the response body as a string, and any other result becomes a
 * failure.
 */
package app.launcher2

import app.data2.Result
import app.payment.EphemeralKeyCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineLauncher.createEphemeralKey(apiVersion: String, callback: EphemeralKeyCallback) {
    val result = scope.stripeKey(apiVersion)
    // Switching to the main dispatcher makes the callback run on the main thread, whatever thread
    // the request finished on.
    withContext(Dispatchers.Main) {
        when (result) {
            is Result.Success -> callback.onSuccess(result.data.string())
            else -> callback.onFailure()
        }
    }
}
