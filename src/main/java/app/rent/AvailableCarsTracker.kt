/*
 * When run, suspends while invoking the repository's refresher, a LogoutUseCase.
 */
package app.rent

class AvailableCarsTracker(val repository: RentRepository) {
    suspend operator fun invoke() {
        repository.refresher.invoke()
    }
}
