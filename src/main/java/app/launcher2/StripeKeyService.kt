/*
 * Declares the Retrofit call that posts the API version as a form field to user/stripe/key with a
 * JSON Accept header. It returns the raw response body.
 */
package app.launcher2

import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface StripeKeyService {
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("user/stripe/key")
    suspend fun fetchStripeKey(@Field("api_version") apiVersion: String): ResponseBody
}
