/*
 * Runs the repository's refresher use case and returns nothing else.
 */
package app.rent

class CancelBookingTracker(val repository: RentRepository) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.refresher.invoke()
    }
}
