/*
 * Suspending callable that only runs the repository's sync when invoked.
 */
package app.taxi.repository

internal class PlaceSuggestionsFollowUp(private val repository: TaxiRepository) : suspend () -> Unit {
  override suspend fun invoke() {
    repository.sync()
  }
}
