/*
 * Turns a booking error body string into a RepositoryRequest by giving app.surface.parse a Moshi
 * adapter for BookVehicleResponseError.
 */
package app.rent

import tormevan.app.data.rent.BookVehicleResponseError
import app.surface.parse as parseWith

class BookErrorParser(val repository: RentRepository) : (String) -> RepositoryRequest {
    override fun invoke(bodyError: String): RepositoryRequest =
        parseWith(
            repository.jsonParser.adapter(BookVehicleResponseError::class.java),
            bodyError,
        )
}
