/*
 * Suspends while it runs the repository's refresher, taking no arguments.
 */
package app.rent

class BookVehicleTracker(val repository: RentRepository) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.refresher.invoke()
    }
}
