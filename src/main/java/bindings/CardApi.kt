package bindings

import retrofit2.http.GET
import retrofit2.http.Headers
import tormevan.app.data.loyalty.LoyaltyResponse

/**
 * The loyalty endpoint of the rider API (AppComponent2 creates it through its ServiceFactory). The
 * path is not named anywhere in the app; "user/loyalty" follows the other user endpoints.
 */
interface CardApi {
    @Headers("Accept: application/json")
    @GET("user/loyalty")
    suspend fun fetchLoyalty(): LoyaltyResponse
}
