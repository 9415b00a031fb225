package app.retrofit.coroutines

import retrofit2.Call

/**
 * Handler that cancels [call]; the cause it receives is ignored.
 */
internal class CallCancelOnFailure(
    private val call: Call<Any?>
) : (Throwable?)-> kotlin.Unit {
    /**
     * Cancels for any cause, including null; the cause is never inspected.
     */
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
