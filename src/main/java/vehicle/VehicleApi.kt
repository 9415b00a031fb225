/*
 * Describes the vehicle backend's HTTP endpoints as a Retrofit interface: listing vehicles,
 * pricing, reserving, starting, pausing and ending rides, status checks, parking places and
 * rating. Each method suspends, and each one sends an Accept: application/json header. Parameters
 * marked @Query become URL query parameters. Parameters marked @Field become a form body on
 * @FormUrlEncoded methods. Retrofit throws HttpException when a call gets a non-2xx response.
 */
package vehicle

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.vehicle.CancelVehicleReservationResponse
import tormevan.app.data.vehicle.ContinueRideResponseSuccess
import tormevan.app.data.vehicle.EndRide
import tormevan.app.data.vehicle.ParkingPlacesResponse
import tormevan.app.data.vehicle.RateRideResponse
import tormevan.app.data.vehicle.ReserveVehicleResponse
import tormevan.app.data.vehicle.ReservedVehicleResponse
import tormevan.app.data.vehicle.RideResponse
import tormevan.app.data.vehicle.StartRideResponse
import tormevan.app.data.vehicle.CalvaRioResponse
import tormevan.app.data.vehicle.VehicleStatusEndingRideResponse
import tormevan.app.data.vehicle.VehicleStatusResponse
import tormevan.app.data.vehicle.VehiclesResponse

interface VehicleApi {
    @GET("user/vehicles")
    @Headers("Accept: application/json")
    suspend fun getVehicles(
        @Query("user_longitude") userLongitude: Double?,
        @Query("user_latitude") userLatitude: Double?,
        @Query("user_location_timestamp") userLocationTimestamp: Int,
        @Query("fleet_id") fleetId: Int
    ): VehiclesResponse

    /**
     * Either id may be null, and Retrofit then leaves that parameter out.
     */
    @GET("user/vehicle/pricing")
    @Headers("Accept: application/json")
    suspend fun getCalvaRio(
        @Query("vehicle_id") vehicleId: Int?,
        @Query("model_id") vehicleModelId: Int?
    ): CalvaRioResponse

    @POST("user/scooter/reserve")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun reserveVehicle(
        @Field("scooter_id") vehicleId: Int?,
        @Field("user_longitude") userLongitude: Double?,
        @Field("user_latitude") userLatitude: Double?
    ): ReserveVehicleResponse

    /**
     * Retrofit sends a list field as repeated keys: [3, 5] becomes addons=3&addons=5. A null or
     * empty list adds no addons key.
     */
    @POST("user/scooter/ride/start/manual")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun startManualRide(
        @Field("scooter_id") vehicleId: Int?,
        @Field("user_longitude") userLongitude: Double?,
        @Field("user_latitude") userLatitude: Double?,
        @Field("addons") addons: List<Int>?
    ): StartRideResponse

    /**
     * A list becomes a repeated parameter: [7, 9] becomes active_vehicle_id=7&active_vehicle_id=9.
     */
    @GET("user/vehicle/ride/active")
    @Headers("Accept: application/json")
    suspend fun getActiveRides(
        @Query("active_vehicle_id") activeVehicleIds: List<Int>?
    ): RideResponse

    /**
     * Sends no vehicle or reservation id.
     */
    @DELETE("user/vehicle/reservation")
    @Headers("Accept: application/json")
    suspend fun cancelVehicleReservation(): CancelVehicleReservationResponse

    /**
     * Shares its path with getVehicleStatusEndingRide but can add full_qr_scan_code. Its result is
     * parsed as VehicleStatusResponse.
     */
    @GET("user/scooter/status")
    @Headers("Accept: application/json")
    suspend fun getVehicleStatus(
        @Query("scooter_id") vehicleId: Int,
        @Query("full_qr_scan_code") qrCode: String?,
        @Query("ending_ride") endingRide: Int,
        @Query("user_longitude") userLongitude: Double?,
        @Query("user_latitude") userLatitude: Double?
    ): VehicleStatusResponse

    /**
     * Same endpoint without the QR code. The same JSON is read into
     * VehicleStatusEndingRideResponse.
     */
    @GET("user/scooter/status")
    @Headers("Accept: application/json")
    suspend fun getVehicleStatusEndingRide(
        @Query("scooter_id") vehicleId: Int,
        @Query("ending_ride") endingRide: Int,
        @Query("user_longitude") userLongitude: Double?,
        @Query("user_latitude") userLatitude: Double?
    ): VehicleStatusEndingRideResponse

    /**
     * Form-encoded variant of ending a ride. Unlike the location fields, the scooter id and
     * timestamp are non-null, so they are always sent.
     */
    @POST("user/scooter/ride/end")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun endRide(
        @Field("user_longitude") userLongitude: Double?,
        @Field("user_latitude") userLatitude: Double?,
        @Field("user_location_timestamp") userLocationTimestamp: Int,
        @Field("scooter_id") vehicleId: Int
    ): EndRide

    @POST("user/scooter/ride/end")
    @Headers("Accept: application/json")
    suspend fun endRideFromBody(
        @Body body: RequestBody?
    ): EndRide

    /**
     * Returns parking places for the given fleet.
     */
    @GET("user/scooter/parking")
    @Headers("Accept: application/json")
    suspend fun getParkingPlaces(
        @Query("fleet_id") fleetId: Int
    ): ParkingPlacesResponse

    /**
     * Looks up the active reservation within the given fleet.
     */
    @GET("user/scooter/reserve/active")
    @Headers("Accept: application/json")
    suspend fun getActiveReservation(
        @Query("fleet_id") fleetId: Int
    ): ReservedVehicleResponse

    /**
     * Rating and comment are nullable, and any null one is dropped from the form.
     */
    @Headers(
        "Accept: application/json"
    )
    @FormUrlEncoded
    @POST("user/scooter/ride/rate")
    suspend fun rateRide(
        @Field("active_ride_id") activeRideId: Int?,
        @Field("rating") rating: Int?,
        @Field("comment") comment: String?
    ): RateRideResponse

    /**
     * Declares no result, so the caller learns only success or an exception.
     */
    @POST("user/vehicle/pause")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun pauseVehicle(
        @Field("vehicle_id") vehicleId: Int?
    )

    /**
     * Counterpart of pauseVehicle with the same vehicle_id field, but it parses a
     * ContinueRideResponseSuccess.
     */
    @POST("user/vehicle/unpause")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun unpauseVehicle(
        @Field("vehicle_id") vehicleId: Int?
    ): ContinueRideResponseSuccess
}
