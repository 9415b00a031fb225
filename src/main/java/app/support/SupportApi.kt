package app.support

import retrofit2.http.GET
import retrofit2.http.Query
import tormevan.app.data.support.SupportScreenResponse

/**
 * The backend's support screen: the entries (call, email, web, chat, tutorial) shown for one flow.
 */
interface SupportApi {
    @GET("user/support")
    suspend fun getSupportScreen(@Query("flow") flow: String): SupportScreenResponse
}
