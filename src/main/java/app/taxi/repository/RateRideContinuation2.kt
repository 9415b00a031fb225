/*
 * Runs the repository's sync LogoutUseCase once, returning nothing.
 */
package app.taxi.repository

suspend fun rateRideContinuation2(repository: TaxiRepository) {
    repository.sync.invoke()
}
