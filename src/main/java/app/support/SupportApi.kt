package app.support

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import tormevan.app.data.support.SupportScreenBody
import tormevan.app.data.support.SupportScreenResponse

/**
 * The support screen's items (call, email, web, chat, tutorial) for one flow, asked with the
 * first commit's SupportScreenBody. The path is not named anywhere in the app.
 */
interface SupportApi {
    @POST("support/screen")
    @Headers("Accept: application/json")
    suspend fun getSupportScreen(@Body body: SupportScreenBody): SupportScreenResponse
}
