package app.taxi.repository

import kotlinx.coroutines.CoroutineDispatcher
import app.data2.Fetcher
import com.squareup.moshi.Moshi
import app.surface.parse
import app.usecases.LogoutUseCase
import kotlinx.coroutines.flow.first
import tormevan.app.data.taxi.ReverseGeocodeResponse
import tormevan.app.data.taxi.TaxiClassesResponseError

class TaxiRepository(
    val api: TaxiService,
    val sync: LogoutUseCase,
    val converter: Moshi,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * A new Fetcher is built on every call. first() suspends until the first emission and then
     * stops collecting.
     */
    suspend fun reverseGeocode(latitude: Double, longitude: Double): ReverseGeocodeResponse =
        Fetcher(
            source = { api.reverseGeocode(longitude = longitude, latitude = latitude) },
            dispatcher = dispatcher,
            onUnauthorized = { sync.invoke() },
        ).flow.first()

    /**
     * Unlike reverseGeocode, error bodies here go through the TaxiClassesResponseError parser. An
     * unauthorized result still invokes the LogoutUseCase.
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
}
