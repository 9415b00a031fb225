/*
 * Turns a raw error body into a RequestRideResponse by handing parse both the text and an adapter
 * for TaxiRequestRideResponseError built from the repository's Moshi converter.
 */
package app.taxi.repository

import app.surface.parse
import tormevan.app.data.taxi.TaxiRequestRideResponseError

class RequestRideErrorParser(private val repository: TaxiRepository) :
    Function1<String, RequestRideResponse> {
    override fun invoke(raw: String): RequestRideResponse =
        parse(
            repository.converter.adapter(TaxiRequestRideResponseError::class.java),
            raw,
        )
}
