package app.support

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import tormevan.app.data.support.SupportScreenBody
import tormevan.app.data.support.SupportScreenResponse

/**
 * The support screen's items for one flow. The path is not named anywhere in the app; this one is
 * the stand-in backend's.
 */
interface SupportApi {
    @POST("support/screen")
    @Headers("Accept: application/json")
    suspend fun getSupportScreen(@Body body: SupportScreenBody): SupportScreenResponse
}
