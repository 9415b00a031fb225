/*
 * Sends the chosen zones and date range to the rental API's available-models endpoint through the
 * repository's RentApi, and returns the decoded response.
 */
package app.rent

import tormevan.app.data.rent.AvailableCarsBody
import tormevan.app.data.rent.AvailableCarsResponse

class AvailableCarsContinuation(val repository: RentRepository, val fromZone: Int, val toZone: Int, val startDate: String, val endDate: String) {
    suspend operator fun invoke(): AvailableCarsResponse = repository.api.availableCars(
        AvailableCarsBody(
            fromZone,
            toZone,
            startDate,
            endDate,
        ),
    )
}
