/*
 * Wraps TaxiService calls in a Fetcher. Each Fetcher is given the shared dispatcher, an optional
 * parser that reads error bodies through Moshi adapters, and an onUnauthorized step tied to the
 * sync LogoutUseCase. reverseGeocode and taxiClasses collect the first value of the Fetcher's flow
 * and return it. getOperationalZones, getRide and getStatus return the Fetcher uncollected, so
 * callers decide when to collect. Every call builds a new Fetcher; the repository keeps no state
 * beyond its four constructor fields.
 */
package app.taxi.repository

import kotlinx.coroutines.CoroutineDispatcher
import app.data2.Fetcher
import com.squareup.moshi.Moshi
import app.surface.parse
import app.usecases.LogoutUseCase
import kotlinx.coroutines.flow.first
import tormevan.app.data.taxi.ReverseGeocodeResponse
import tormevan.app.data.taxi.TaxiClassesResponseError
import tormevan.app.data.taxi.TaxiZonesResponse

class TaxiRepository(
    val api: TaxiService,
    val sync: LogoutUseCase,
    val converter: Moshi,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * The named arguments keep longitude and latitude matched even though the service call lists
     * them in the opposite order. The call to first() returns the first emitted value and throws
     * NoSuchElementException if the flow completes empty.
     */
    suspend fun reverseGeocode(latitude: Double, longitude: Double): ReverseGeocodeResponse =
        Fetcher(
            source = { api.reverseGeocode(longitude = longitude, latitude = latitude) },
            dispatcher = dispatcher,
            onUnauthorized = { sync.invoke() },
        ).flow.first()

    /**
     * Unlike reverseGeocode, this passes a parser that reads an error body into a
     * TaxiClassesResponse through a TaxiClassesResponseError adapter. The from and to values go
     * straight to api.getClasses.
     */
    suspend fun taxiClasses(from: String, to: String): TaxiClassesResponse =
        Fetcher(
            source = { api.getClasses(from, to) },
            dispatcher = dispatcher,
            parser = { raw: String ->
                parse<TaxiClassesResponse>(
                    converter.adapter(TaxiClassesResponseError::class.java),
                    raw,
                )
            },
            onUnauthorized = { sync.invoke() },
        ).flow.first()

    /**
     * The taxi zones; an unauthorized answer runs the LogoutUseCase.
     */
    fun getOperationalZones(): Fetcher<TaxiZonesResponse> =
        Fetcher(
            source = GetZonesContinuation(this),
            dispatcher = dispatcher,
            onUnauthorized = GetZonesFollowUp(this),
        )

    /**
     * Polls one ride; an error body is read as TaxiRideResponseError.
     */
    fun getRide(rideId: Int?): Fetcher<RideResponse2> =
        Fetcher(
            source = { rideFetcherContinuation(this, rideId) },
            dispatcher = dispatcher,
            parser = RideErrorParser(this),
            onUnauthorized = { rideFetcherDelayContinuation(this) },
        )

    /**
     * Whether a ride is going on or may be requested here; an error body is read as
     * TaxiGetStatusResponseError.
     */
    fun getStatus(token: String, longitude: Double, latitude: Double): Fetcher<DataRepositoryImpl> =
        Fetcher(
            source = GetStatusContinuation(this, token, longitude, latitude),
            dispatcher = dispatcher,
            parser = GetStatusErrorParser(this),
            onUnauthorized = GetStatusFollowUp(this),
        )
}
