/*
 * Turns a Retrofit callback into a continuation resume. A successful response resumes with its
 * body, and a failure or a non-2xx response resumes with an exception.
 */
package app.retrofit.coroutines

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

/**
 * An implementation of [Callback] which forwards callbacks to an [CancellableContinuation].
 */
internal class CallbackContinuation(
    private val continuation: CancellableContinuation<Any?>
) : Callback<Any?> {
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            val body = response.body()
            // A successful response with a null body is treated as an error; the return keeps
            // control from reaching the HTTP error below.
            return if (body != null) {
                continuation.resume(body)
            } else {
                // Retrofit tags its requests with the invoked service Invocation, and the !!
                // throws if that tag is absent.
                val invocation = call.request().tag(Invocation::class.java)!!
                val method = invocation.method()
                val e = KotlinNullPointerException("Response from " +
                        method.declaringClass.name +
                        '.' +
                        method.name +
                        " was null but response body type was declared as non-null")
                continuation.resumeWithException(e)
            }
        }

        // Reached only for unsuccessful responses; HttpException carries the response for callers
        // to inspect.
        continuation.resumeWithException(HttpException(response))
    }
}
