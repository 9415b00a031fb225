/*
 * Wraps VehicleApi's vehicle and ride endpoints: status lookups, pausing and continuing, ending a
 * ride with or without parking photos, and listing vehicles. Each request written out here goes
 * through a Fetcher built with the shared dispatcher and an onUnauthorized hook that invokes
 * refreshTrigger. The suspending wrappers return only the first value of that Fetcher's flow.
 * Ending a ride reports to analytics once a result arrives, and fetchVehicles writes the server
 * time and fleet list back into userState.
 */
package vehicle

import analytics.AnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher
import parsing.parse
import app.data2.Fetcher
import java.io.File
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import app.usecases.LogoutUseCase
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import tormevan.app.data.vehicle.ContinueRideResponseError
import tormevan.app.data.vehicle.EndRide
import tormevan.app.data.vehicle.VehicleStatusEndingRideResponse
import tormevan.app.data.vehicle.VehicleStatusResponse
import tormevan.app.data.vehicle.VehiclesResponse
import user.UserRepositoryImpl

/**
 * The collaborators are held as public vals, so the continuation helpers called below receive the
 * repository itself and reach its fields directly.
 */
class VehicleRepository(
    val vehicleApi: VehicleApi,
    val userState: UserRepositoryImpl,
    val analytics: AnalyticsTracker,
    val refreshTrigger: LogoutUseCase,
    val dispatcher: CoroutineDispatcher,
    val jsonParser: Moshi,
) {

    /**
     * The status call and its ending-ride variant differ only in the literal third argument passed
     * to VehicleApi: 0 here, 1 there.
     */
    suspend fun getVehicleStatus(
        scooterId: Int,
        endpoint: String?,
        userLongitude: Double?,
        userLatitude: Double?,
    ): VehicleStatusResponse {
        // first() suspends until the flow emits and then stops collecting; an empty flow makes
        // first() throw NoSuchElementException.
        return Fetcher(
            source = {
                vehicleApi.getVehicleStatus(scooterId, endpoint, 0, userLatitude = userLatitude, userLongitude = userLongitude)
            },
            dispatcher = dispatcher,
            onUnauthorized = { refreshTrigger() },
        ).flow.first()
    }

    suspend fun getVehicleStatusEndingRide(
        scooterId: Int,
        userLongitude: Double?,
        userLatitude: Double?,
    ): VehicleStatusEndingRideResponse {
        return Fetcher(
            source = {
                vehicleApi.getVehicleStatusEndingRide(scooterId, 1, userLatitude = userLatitude, userLongitude = userLongitude)
            },
            dispatcher = dispatcher,
            onUnauthorized = { refreshTrigger() },
        ).flow.first()
    }

    /**
     * The Fetcher is typed as ContinueRideResponse, and it also gets a parser built from a Moshi
     * adapter for ContinueRideResponseError.
     */
    suspend fun continueRide(scooterId: Int?): ContinueRideResponse {
        return Fetcher<ContinueRideResponse>(
            source = {
                vehicleApi.unpauseVehicle(vehicleId = scooterId)
            },
            dispatcher = dispatcher,
            parser = { jsonParser.adapter(ContinueRideResponseError::class.java).parse(it) },
            onUnauthorized = { refreshTrigger() },
        ).flow.first()

    }

    /**
     * The result is discarded, so the call only waits for the first emission, or for the exception
     * that Fetcher's flow throws.
     */
    suspend fun pauseRide(scooterId: Int?) {
        Fetcher(
            source = {
                vehicleApi.pauseVehicle(vehicleId = scooterId)
            },
            dispatcher = dispatcher,
            onUnauthorized = { refreshTrigger() },
        ).flow.first()
    }

    /**
     * The parameter order differs from the photo overload (timestamp second here, latitude before
     * longitude), so named arguments keep calls unambiguous.
     */
    suspend fun endRide(
        scooterId: Int,
        timestamp: Int,
        userLatitude: Double?,
        userLongitude: Double?,
    ): EndRide {
        return Fetcher(
            source = {
                vehicleApi.endRide(
                    userLatitude = userLatitude,
                    userLongitude = userLongitude,
                    userLocationTimestamp = timestamp,
                    vehicleId = scooterId,
                )
            },
            dispatcher = dispatcher,
            onUnauthorized = { refreshTrigger() },
        ).flow.first().also {
            // analytics.rideEnded() runs only after first() returns a value, so a failed or empty
            // fetch is never tracked as an ended ride.
            analytics.rideEnded()
        }
    }

    suspend fun endRide(
        scooterId: Int,
        userLongitude: Double?,
        userLatitude: Double?,
        timestamp: Int,
        photos: List<File>,
    ): EndRide {
        // The multipart form is filled in before the request and only built inside source, so each
        // run of source builds its body from the same finished builder.
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("scooter_id", scooterId.toString())
        // Location fields are sent only as a pair. For example, longitude 14.4 with a null
        // latitude sends no coordinates and no timestamp, only scooter_id and the photos.
        if (userLongitude != null && userLatitude != null) {
            builder
                .addFormDataPart("user_longitude", userLongitude.toString())
                .addFormDataPart("user_latitude", userLatitude.toString())
                .addFormDataPart("user_location_timestamp", timestamp.toString())
        }
        // Every photo goes under the same field and file name. An empty list adds no photo parts.
        // OkHttp reads each file when the body is written, so the files must still exist at
        // request time.
        photos.forEach { photo ->
            builder.addFormDataPart(
                "park_proof_files",
                "park_proof_file.jpg",
                photo.asRequestBody("image/jpeg".toMediaTypeOrNull()),
            )
        }

        return Fetcher(
            source = {
                vehicleApi.endRideFromBody(body = builder.build())
            },
            dispatcher = dispatcher,
            onUnauthorized = { refreshTrigger() },
        ).flow.first().also {
            analytics.rideEnded()
        }
    }

    /** The rides of the given vehicles, as the server has them now. */
    fun fetchRide(rideIds: List<Int>) = Fetcher(
        source = { rideContinuation(this, rideIds) },
        dispatcher = dispatcher,
        onUnauthorized = { refreshTrigger() },
    ).flow

    /** The rider's reservation in the current fleet, as the server has it now (the sharing map's ReservedVehicleFetcher). */
    suspend fun fetchReservedVehicle() = reservedVehicleContinuation(this)

    /** What the reservation lookup does on an expired session: refreshTrigger, as the other calls here. */
    suspend fun waitReservedVehicle() = reservedVehicleWaitContinuation(this)

    /** The parking places of the rider's fleet (the sharing map's getParkingPlaces). */
    suspend fun fetchParkingPlaces() = parkingPlacesContinuation(this)

    suspend fun fetchVehicles(
        timestamp: Int,
        userLatitude: Double?,
        userLongitude: Double?,
    ): VehiclesResponse {
        // getUserFleetId() is read each time source runs, not when fetchVehicles is called.
        val response: VehiclesResponse = Fetcher(
            source = {
                vehicleApi.getVehicles(userLongitude, userLatitude, timestamp, userState.getUserFleetId())
            },
            dispatcher = dispatcher,
            onUnauthorized = { refreshTrigger() },
        ).flow.first()

        // backendNow is copied into the current user. If mutableUser holds null, it stays null.
        userState.mutableUser.value = userState.mutableUser.value?.copy(
            backendNow = response.backendNow,
        )

        // An empty fleet list leaves the stored fleets as they were instead of clearing them.
        if (response.fleets.isNotEmpty()) {
            userState.setFleets(response.fleets)
        }

        return response
    }
}
