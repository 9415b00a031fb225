/*
 * Delegates to the repository's refresher and suspends until it returns.
 */
package app.rent

class CurrentRideTracker(val repository: RentRepository) {
    suspend operator fun invoke() {
        repository.refresher.invoke()
    }
}
