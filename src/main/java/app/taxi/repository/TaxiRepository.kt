package app.taxi.repository

import app.coroutines.CoroutineContextProvider
import app.data2.Fetcher
import app.json.JsonParserFactory
import app.surface.parse
import app.usecases.LogoutUseCase
import kotlinx.coroutines.flow.first
import tormevan.app.data.taxi.ReverseGeocodeResponse
import tormevan.app.data.taxi.TaxiClassesResponseError

class TaxiRepository(
    val api: TaxiService,
    val sync: LogoutUseCase,
    val converter: JsonParserFactory,
    val dispatcher: CoroutineContextProvider,
) {
    /**
     * A new Fetcher is built on every call. first() suspends until the first emission and then
     * stops collecting.
     */
    suspend fun reverseGeocode(latitude: Double, longitude: Double): ReverseGeocodeResponse =
        Fetcher(
            request = { api.reverseGeocode(latitude, longitude) },
            dispatcher = dispatcher,
            unauthorizedResolver = { sync.invoke() },
        ).flow.first()

    /**
     * Unlike reverseGeocode, error bodies here go through the TaxiClassesResponseError parser. An
     * unauthorized result still invokes the LogoutUseCase.
     */
    suspend fun taxiClasses(from: String, to: String): TaxiClassesResponse =
        Fetcher(
            request = { api.getClasses(from, to) },
            dispatcher = dispatcher,
            errorParser = { raw: String ->
                parse<TaxiClassesResponse>(
                    converter.parserFor(TaxiClassesResponseError::class.java),
                    raw,
                )
            },
            unauthorizedResolver = { sync.invoke() },
        ).flow.first()
}
