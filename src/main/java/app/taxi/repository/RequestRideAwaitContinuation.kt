/*
 * Suspends while invoking the repository's sync LogoutUseCase; no value comes back.
 */
package app.taxi.repository

suspend fun requestRideAwaitContinuation(repository: TaxiRepository) {
    repository.sync.invoke()
}
