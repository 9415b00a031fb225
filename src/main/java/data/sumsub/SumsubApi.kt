/*
 * Declares a Retrofit GET endpoint that asks for JSON and returns a Sumsub access token for one
 * user verification id.
 */
package data.sumsub

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import tormevan.app.data.sumsub.Sumsub

interface SumsubApi {
    @Headers("Accept: application/json")
    @GET("user/sumsub/access/token")
    suspend fun fetchAccessToken(
        @Query("user_verification_id") userVerificationId: String,
    ): Sumsub
}
