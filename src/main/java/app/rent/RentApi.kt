/*
 * Declares the rental backend's HTTP endpoints for Retrofit, which builds the implementation. Each
 * suspend call sends Accept: application/json. No path has a leading slash, so each resolves
 * against the configured base URL. The Continuation classes and RentRepository call these methods.
 */
package app.rent

import tormevan.app.data.rent.AvailableCarsBody
import tormevan.app.data.rent.AvailableCarsResponse
import tormevan.app.data.rent.BookVehicleBody
import tormevan.app.data.rent.BookVehicleResponseSuccess
import tormevan.app.data.rent.CancelBookingResponse
import tormevan.app.data.rent.CurrentRideResponse
import tormevan.app.data.rent.ModelDetailsBody
import tormevan.app.data.rent.ModelDetailsResponse
import tormevan.app.data.rent.RentZonesResponse
import tormevan.app.data.rent.ValidateDateRangeBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RentApi {
    @GET("user/rental/current/ride")
    @Headers("Accept: application/json")
    suspend fun fetchCurrentRide(): CurrentRideResponse

    @POST("user/rental/cancel")
    @Headers("Accept: application/json")
    suspend fun cancelBooking(): CancelBookingResponse

    /**
     * No return type means Unit, so the response body is not read. With Retrofit's suspend
     * support, a non-2xx status comes out as a thrown HttpException.
     */
    @POST("user/rental/validate/date/range")
    @Headers("Accept: application/json")
    suspend fun validateDateRange(
        @Body body: ValidateDateRangeBody,
    )

    @POST("user/rental/available/models")
    @Headers("Accept: application/json")
    suspend fun availableCars(
        @Body body: AvailableCarsBody,
    ): AvailableCarsResponse

    /**
     * The flow argument is appended as the query parameter ?flow=value; GetZonesContinuation
     * passes RENTAL.
     */
    @GET("user/zones")
    @Headers("Accept: application/json")
    suspend fun getZones(
        @Query("flow") flow: String,
    ): RentZonesResponse

    @POST("user/rental/book/vehicle")
    @Headers("Accept: application/json")
    suspend fun bookVehicle(
        @Body body: BookVehicleBody,
    ): BookVehicleResponseSuccess

    /**
     * RentRepository.modelDetails calls this directly, wrapped in a Fetcher.
     */
    @POST("user/rental/model/details")
    @Headers("Accept: application/json")
    suspend fun modelDetails(
        @Body body: ModelDetailsBody,
    ): ModelDetailsResponse
}
