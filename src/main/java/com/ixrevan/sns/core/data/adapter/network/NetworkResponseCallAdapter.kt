/*
 * Retrofit call adapter that reports successType as the body type to convert and wraps each Call
 * in a NetworkResponseCall sharing the error-body converter and errors.
 */
package com.ixrevan.sns.core.data.adapter.network

import com.ixrevan.sns.core.common.NetworkErrors
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

internal class NetworkResponseCallAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val errorBodyConverter: Converter<ResponseBody, E>,
    private val errors: NetworkErrors,
) : CallAdapter<S, Call<S>> {

    /**
     * Retrofit converts successful bodies into this type.
     */
    override fun responseType(): Type = successType

    override fun adapt(call: Call<S>): Call<S> {
        return NetworkResponseCall(call, errorBodyConverter, errors)
    }
}
