/*
 * Suspending callable that only calls the repository's sync when invoked.
 */
package app.taxi.repository

internal class GetStatusFollowUp(private val repository: TaxiRepository) : suspend () -> Unit {
  override suspend fun invoke() {
    repository.sync()
  }
}
