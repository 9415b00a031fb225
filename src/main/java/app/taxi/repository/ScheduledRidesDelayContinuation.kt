/*
 * Calls the repository's sync LogoutUseCase once, suspending until it returns.
 */
package app.taxi.repository

suspend fun scheduledRidesDelayContinuation(repository: TaxiRepository) {
    repository.sync.invoke()
}
