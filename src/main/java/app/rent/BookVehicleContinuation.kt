/*
 * Posts zones, dates, seat count and option ids to the book-vehicle endpoint and returns the
 * success response.
 */
package app.rent

import tormevan.app.data.rent.BookVehicleBody
import tormevan.app.data.rent.BookVehicleResponseSuccess

class BookVehicleContinuation(
    val repository: RentRepository,
    val fromZone: Int,
    val toZone: Int,
    val startDate: String,
    val endDate: String,
    val seats: Int,
    val options: List<Int>,
) : suspend () -> RepositoryRequest {
    /**
     * The narrower BookVehicleResponseSuccess return type compiles only because it is a subtype of
     * RepositoryRequest, the declared function type's result.
     */
    override suspend operator fun invoke(): BookVehicleResponseSuccess = repository.api.bookVehicle(
        BookVehicleBody(
            fromZone,
            toZone,
            startDate,
            endDate,
            seats,
            options,
        ),
    )
}
