package com.ixrevan.sns.core.data.adapter.network

import com.ixrevan.sns.core.common.NetworkErrors
import java.io.IOException
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * A call whose failures reach the callback as the SDK's exceptions: an error status with its
 * decoded error body as an API error, no answer at all as a network error.
 */
internal class NetworkResponseCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<ResponseBody, E>,
    private val errors: NetworkErrors,
) : Call<S> {

    override fun enqueue(callback: Callback<S>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                if (response.isSuccessful) {
                    callback.onResponse(this@NetworkResponseCall, response)
                } else {
                    callback.onFailure(this@NetworkResponseCall, errors.api(response.code(), decode(response.errorBody())))
                }
            }

            override fun onFailure(call: Call<S>, t: Throwable) {
                callback.onFailure(this@NetworkResponseCall, if (t is IOException) errors.network(t) else t)
            }
        })
    }

    override fun execute(): Response<S> {
        val response = try {
            delegate.execute()
        } catch (e: IOException) {
            throw errors.network(e)
        }
        if (!response.isSuccessful) throw errors.api(response.code(), decode(response.errorBody()))
        return response
    }

    /** An error body that is empty or can't be read gives null. */
    private fun decode(body: ResponseBody?): E? =
        body?.takeIf { it.contentLength() != 0L }?.let {
            try {
                errorConverter.convert(it)
            } catch (e: Exception) {
                null
            }
        }

    override fun clone(): Call<S> = NetworkResponseCall(delegate.clone(), errorConverter, errors)
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
