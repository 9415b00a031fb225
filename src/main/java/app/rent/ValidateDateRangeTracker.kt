/*
 * Calls the repository's refresher; updateRentDates hands it to Fetcher as onUnauthorized.
 */
package app.rent

class ValidateDateRangeTracker(val repository: RentRepository) {
    suspend operator fun invoke() {
        repository.refresher.invoke()
    }
}
