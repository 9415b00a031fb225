/*
 * Invokes the repository's refresher; it has no result of its own.
 */
package app.rent

class GetZonesTracker(val repository: RentRepository) {
    suspend operator fun invoke() {
        repository.refresher.invoke()
    }
}
