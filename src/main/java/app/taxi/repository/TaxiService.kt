/*
 * Declares the taxi backend's HTTP endpoints as a Retrofit interface, whose implementation
 * Retrofit generates at runtime. Every method is a suspend call sending an Accept:
 * application/json header, and each path is resolved against the Retrofit instance's base URL.
 * Parameters map one-to-one onto the annotated query or form-field names. A non-2xx reply surfaces
 * as an exception thrown from the suspend call, not as a returned value.
 */
package app.taxi.repository

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.taxi.PlaceSuggestionsResponse
import tormevan.app.data.taxi.ReverseGeocodeResponse
import tormevan.app.data.taxi.TaxiCancelScheduledRideResponse
import tormevan.app.data.taxi.TaxiClassesResponseSuccess
import tormevan.app.data.taxi.TaxiGetStatusBody
import tormevan.app.data.taxi.TaxiGetStatusResponseSuccess
import tormevan.app.data.taxi.TaxiRequestRideResponseSuccess
import tormevan.app.data.taxi.TaxiRideResponseSuccess
import tormevan.app.data.taxi.TaxiScheduledRidesResponse
import tormevan.app.data.taxi.TaxiZonesResponse
import tormevan.app.data.vehicle.RateRideResponse

interface TaxiService {
    /**
     * A null rideId leaves the ride_id query parameter out of the URL, since Retrofit skips null
     * query values.
     */
    @GET("user/taxi/ride")
    @Headers("Accept: application/json")
    suspend fun getRide(
        @Query("ride_id") rideId: Int?
    ): TaxiRideResponseSuccess

    @GET("user/taxi/zones")
    @Headers("Accept: application/json")
    suspend fun getZones(): TaxiZonesResponse

    @GET("user/taxi/suggestions")
    @Headers("Accept: application/json")
    suspend fun placeSuggestions(
        @Query("search") phrase: String,
        @Query("user_longitude") longitude: Double,
        @Query("user_latitude") latitude: Double
    ): PlaceSuggestionsResponse

    /**
     * Returns Unit, so any response body is discarded; only a failed status is noticed, as an
     * exception.
     */
    @DELETE("user/taxi/ride")
    @Headers("Accept: application/json")
    suspend fun cancelRide(
        @Query("ride_id") rideId: Int
    )

    @GET("user/taxi/place")
    @Headers("Accept: application/json")
    suspend fun reverseGeocode(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double
    ): ReverseGeocodeResponse

    /**
     * A null scheduledDate or scheduledTime is left out of the form body, because Retrofit omits
     * null field values.
     */
    @POST("user/taxi/request")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun requestRide(
        @Field("token") token: String,
        @Field("scheduled_date") scheduledDate: String?,
        @Field("scheduled_time") scheduledTime: String?
    ): TaxiRequestRideResponseSuccess

    @POST("user/taxi/classes")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun getClasses(
        @Field("start_token") startToken: String,
        @Field("end_token") endToken: String
    ): TaxiClassesResponseSuccess

    /**
     * The body object is serialized by the Retrofit instance's converter instead of being
     * form-encoded like the other POST requests.
     */
    @POST("user/taxi/status")
    @Headers("Accept: application/json")
    suspend fun getStatus(
            @Body body: TaxiGetStatusBody
    ): TaxiGetStatusResponseSuccess

    /**
     * A null rideId or rating is dropped from the form, while comment is non-null and always sent,
     * even when empty.
     */
    @POST("user/taxi/ride/rate")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun rateRide(
            @Field("ride_id") rideId: Int?,
            @Field("rating") rating: Int?,
            @Field("comment") comment: String
    ): RateRideResponse


    @GET("user/taxi/scheduled/rides")
    @Headers("Accept: application/json")
    suspend fun getScheduledRides(): TaxiScheduledRidesResponse

    /**
     * Shares its path with getScheduledRides; only the DELETE method and the ride_id query
     * separate cancelling from listing.
     */
    @DELETE("user/taxi/scheduled/rides")
    @Headers("Accept: application/json")
    suspend fun cancelScheduledRide(
        @Query("ride_id") rideId: Int
    ): TaxiCancelScheduledRideResponse
}
