/*
 * Runs the sync LogoutUseCase; getRide passes this as its onUnauthorized step.
 */
package app.taxi.repository

suspend fun rideFetcherDelayContinuation(repository: TaxiRepository) {
    repository.sync.invoke()
}
