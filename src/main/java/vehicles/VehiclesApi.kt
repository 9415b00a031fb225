package vehicles

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import tormevan.app.data.ridehistory.RideHistory

/**
 * The ride-history service that AppComponent2 creates from the shared Retrofit (provider id 40) and
 * the activity-retained component hands to the ride-history repository (AppComponent names it
 * location.LocationApi). The paths are this project's: the tree names none.
 */
interface VehiclesApi {
    /** One page (from 1) of the rider's past rides of a control flow (SHARING, RENTAL, TAXI), newest first. */
    @GET("user/ride/history")
    suspend fun rideHistory(@Query("control_flow") controlFlow: String, @Query("page") page: Int): List<RideHistory>

    @GET("user/ride/history/details")
    suspend fun rideHistoryDetails(@Query("ride_id") rideId: Int, @Query("control_flow") controlFlow: String): RideHistory

    /** A file the backend links to, such as a ride's invoice. */
    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody
}
