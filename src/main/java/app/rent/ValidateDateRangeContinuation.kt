/*
 * Posts the start and end date strings to the validation endpoint. RentRepository.updateRentDates
 * runs it as Fetcher's source.
 */
package app.rent

import tormevan.app.data.rent.ValidateDateRangeBody

class ValidateDateRangeContinuation(val repository: RentRepository, val startDate: String, val endDate: String) {
    suspend operator fun invoke() {
        repository.api.validateDateRange(
            ValidateDateRangeBody(
                startDate,
                endDate,
            ),
        )
    }
}
