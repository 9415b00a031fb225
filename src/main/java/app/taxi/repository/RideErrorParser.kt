/*
 * Reads a raw error body as a RideResponse2 through parse and a Moshi adapter for
 * TaxiRideResponseError; getRide passes it as its parser.
 */
package app.taxi.repository

import app.surface.parse
import tormevan.app.data.taxi.TaxiRideResponseError

class RideErrorParser(private val repository: TaxiRepository) : Function1<String, RideResponse2> {
    override fun invoke(raw: String): RideResponse2 =
        parse(
            repository.converter.adapter(TaxiRideResponseError::class.java),
            raw,
        )
}
