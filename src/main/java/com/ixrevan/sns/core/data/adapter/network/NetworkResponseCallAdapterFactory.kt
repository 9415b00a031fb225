/*
 * Retrofit asks this factory about each service method's return type. It claims only Call types,
 * takes their first type argument as the success body type, and builds a
 * NetworkResponseCallAdapter with a body converter looked up for NetworkResponse.
 */
package com.ixrevan.sns.core.data.adapter.network

import com.ixrevan.sns.core.common.NetworkErrors
import com.ixrevan.sns.core.data.model.remote.response.NetworkResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class NetworkResponseCallAdapterFactory(private val errors: NetworkErrors) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        // only `Call` return types are handled here
        if (getRawType(returnType) != Call::class.java) {
            // Returning null lets Retrofit try its other registered adapter factories. A raw Call
            // without type arguments fails the check below with IllegalStateException.
            return null
        }

        // check first that the return type is `ParameterizedType`
        check(returnType is ParameterizedType) {
            "return type must be parameterized as Call<NetworkResponse<<Foo>> or Call<NetworkResponse<out Foo>>"
        }
        // get the response type inside the `Call` type
        val responseType = getParameterUpperBound(0, returnType)

        // Error bodies are converted as NetworkResponse with the method's annotations, whatever
        // the success type is.
        val errorBodyConverter = retrofit.responseBodyConverter<Any>(NetworkResponse::class.java, annotations)

        // For Call<NetworkResponse<Foo>>, successType is NetworkResponse<Foo>; a wildcard argument
        // such as out Foo resolves to its upper bound.
        return NetworkResponseCallAdapter<Any, Any>(
            successType = responseType,
            errorBodyConverter = errorBodyConverter,
            errors = errors
        )
    }

}
